/*
 * Routes activity results back to named registrations. registerKey maps a key to a request code in
 * both directions. dispatchResult turns an incoming request code back into its key and either
 * delivers the outcome to the started callback or parks it. unregister clears the key from every
 * map. The maps are unsynchronized HashMaps, so calls are expected from one thread.
 */
package activityresult;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

import result.RegistrationCallback;

/**
 * Keys registered by registerKey get a request code; keyToLifecycleContainers holds each key's
 * LifecycleContainer. A result reaches its key's callback while that registration is started, and
 * waits in pendingResults otherwise.
 */
public final class ActivityResultRegistry {
    public final Activity activity;
    public final HashMap keyToLifecycleContainers = new HashMap();
    public final HashMap<String, Integer> keyToRequestCode = new HashMap<>();
    public final HashMap<Integer, String> requestCodeToKey = new HashMap<>();
    public final HashMap<String, RegistrationCallback> started = new HashMap<>();
    public final HashMap<String, ActivityOutcome> pendingResults = new HashMap<>();

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    /** Gives the key a request code of its own unless it has one. */
    public final void registerKey(String key) {
        if (!keyToRequestCode.containsKey(key)) {
            // Codes count up from 0x4000 by the number of keys held: the first key gets 0x4000 and
            // the second 0x4001. A key that is already present keeps its code.
            int requestCode = 0x4000 + keyToRequestCode.size();
            keyToRequestCode.put(key, requestCode);
            requestCodeToKey.put(requestCode, key);
        }
    }

    /** Returns false when the request code belongs to no key of this registry. */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = requestCodeToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        ActivityOutcome outcome = new ActivityOutcome(resultCode, data);
        RegistrationCallback registration = started.get(key);
        if (registration != null) {
            // When a callback is started, the result goes out at once. Otherwise it waits in
            // pendingResults, and a second result for the same key replaces the first, since put
            // overwrites.
            registration.deliver(outcome);
        } else {
            pendingResults.put(key, outcome);
        }
        return true;
    }

    public final void unregister(String key) {
        Integer requestCode = keyToRequestCode.remove(key);
        if (requestCode != null) {
            requestCodeToKey.remove(requestCode);
        }
        started.remove(key);
        pendingResults.remove(key);
        keyToLifecycleContainers.remove(key);
    }
}
