/*
 * Looks up the request code for key in the registry's keyToRequestCode map at launch time, so the
 * key must be registered before launch is called.
 */
package result;

import activityresult.ActivityResultRegistry;
import contracts.ActivityResultContract;

/** Starts the contract's intent under the request code of its registered key. */
public final class ActivityResultLauncher {
    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultContract contract;

    public ActivityResultLauncher(ActivityResultRegistry registry, String key, ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    public void launch(Object input) {
        Integer requestCode = registry.keyToRequestCode.get(key);
        if (requestCode == null) {
            throw new IllegalStateException("Attempting to launch an unregistered launcher with key " + key);
        }
        // The intent is started from the registry's activity, so when that activity is a
        // BaseActivity its onActivityResult hands the result back to this registry.
        registry.activity.startActivityForResult(contract.createIntent(input), requestCode);
    }
}
