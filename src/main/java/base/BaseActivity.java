/*
 * Routes the results of activities started for a result through activityResultRegistry.
 * onActivityResult offers each result to the registry first and passes it on to the framework only
 * when dispatchResult returns false. The registry is given this activity, so launchers built on it
 * start their intents from here.
 */
package base;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleRegistry;

import java.util.concurrent.atomic.AtomicInteger;

import activityresult.ActivityResultRegistry;

/**
 * Base activity of the screens: a result registry fed from onActivityResult, the activity's
 * lifecycle registry and the counter that keeps registry keys unique.
 */
public class BaseActivity extends AppCompatActivity {
    public final AtomicInteger nextLocalRequestCode = new AtomicInteger();
    public final ActivityResultRegistry activityResultRegistry = new ActivityResultRegistry(this);
    public final LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) getLifecycle();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!activityResultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
