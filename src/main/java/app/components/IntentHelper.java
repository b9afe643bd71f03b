/*
 * Keeps a process-wide set of intents whose work has started but not yet finished.
 */
package app.components;

import android.content.Intent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Tracks intents whose work is still running.
 */
public final class IntentHelper {
    // Intents handed over for work and not yet completed.
    public static final Set<Intent> pending = Collections.synchronizedSet(new HashSet<>());

    private IntentHelper() {
    }

    /**
     * The intent's work is done: it is no longer pending.
     */
    public static void completeIntent(Intent intent) {
        // The set is synchronized, so other threads may add to it while this removes. Removing an
        // intent that is not in the set does nothing.
        pending.remove(intent);
    }
}
