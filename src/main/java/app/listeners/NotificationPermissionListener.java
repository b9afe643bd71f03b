/*
 * Dialog button listener that, whichever button index it receives, asks the system for the
 * POST_NOTIFICATIONS permission for the given activity with request code 1.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public final class NotificationPermissionListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public final String permission;

    public NotificationPermissionListener(Activity activity) {
        this.activity = activity;
        this.permission = "android.permission.POST_NOTIFICATIONS";
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String[] requestCode = new String[]{permission};
        ActivityCompat.requestPermissions(activity, requestCode, 1);
    }
}
