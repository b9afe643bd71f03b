/*
 * Pairs one lifecycle with a raw list, empty at construction, that collects the observers
 * registered on it for one key.
 */
package result;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

/** A key's lifecycle and the observers added to it for that key. */
public final class LifecycleContainer {
    public final Lifecycle lifecycle;
    public final ArrayList observers = new ArrayList();

    public LifecycleContainer(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }
}
