/*
 * Works through two maps the registry shares with it. On start it enters itself in started under
 * its key and takes any outcome waiting in pendingResults. On stop it only leaves started. Destroy
 * hands the whole key back to registry.unregister.
 */
package result;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import activityresult.ActivityOutcome;
import activityresult.ActivityResultRegistry;
import activityresult.ResultCallback;
import contracts.ActivityResultContract;

/**
 * Connects a registered key to its callback while the lifecycle is started: a result that arrived
 * before the start is delivered then, and the key is dropped when the lifecycle is destroyed.
 */
public final class RegistrationCallback implements LifecycleEventObserver {
    public final ActivityResultRegistry registry;
    public final String key;
    public final ResultCallback callback;
    public final ActivityResultContract contract;

    public RegistrationCallback(ActivityResultRegistry registry, String key, ResultCallback callback, ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            registry.started.put(key, this);
            // remove rather than get, so a waiting outcome is delivered once and cleared from the
            // registry in the same step.
            ActivityOutcome pending = registry.pendingResults.remove(key);
            if (pending != null) {
                deliver(pending);
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            // Only the started entry goes; the registration itself lasts until ON_DESTROY.
            registry.started.remove(key);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            registry.unregister(key);
        }
    }

    public void deliver(ActivityOutcome outcome) {
        // parseResult turns the raw result code and data into the contract's output type before
        // the callback sees it.
        callback.onActivityResult(contract.parseResult(outcome.resultCode, outcome.data));
    }
}
