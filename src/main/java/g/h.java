package g;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleRegistry;

import java.util.concurrent.atomic.AtomicInteger;

import activityresult.ActivityResultRegistry;

/**
 * Base activity of the screens: a result registry (E) fed from onActivityResult, the activity's
 * lifecycle registry (x) and the counter that keeps registry keys unique (D_3).
 */
public class h extends AppCompatActivity {
    public final AtomicInteger D_3 = new AtomicInteger();
    public final ActivityResultRegistry E = new ActivityResultRegistry(this);
    public final LifecycleRegistry x = (LifecycleRegistry) getLifecycle();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!E.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
