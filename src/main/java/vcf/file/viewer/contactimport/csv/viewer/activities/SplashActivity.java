/*
 * Shows the splash layout once its two required views are confirmed, asks for notification
 * permission on API 33 and above, and starts a StartupTask on an executor taken from the shared
 * ResultsViewHolder. The permission result starts PushNotiService when granted. When it is denied
 * on API 33 and above and still not granted, the result either shows a rationale dialog or opens
 * MainActivity and closes the splash. An empty result array, or a code other than 1, leaves
 * everything unchanged.
 */
package vcf.file.viewer.contactimport.csv.viewer.activities;

import androidx.core.app.ActivityCompat;

import app.components.ActionHandler;

import interstitial.DialogManager;

import config.RequestConfig;

import app.listeners.NotificationPermissionListener;

import androidx.viewbinding.ViewBindings;


import startup.StartupTask;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.helpers.SharedPrefHelper;

import androidx.core.content.ContextCompat;

import compat.AlertParams;
import base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;

import holders.ComponentProvider;
import holders.ResultsViewHolder;
import holders.StartupComponent;

import dialogs.AlertDialogBuilder;

import vcf.file.viewer.contactimport.csv.viewer.R;
import vcf.file.viewer.contactimport.csv.viewer.ads.PushNotiService;

public final class SplashActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    public SharedPrefHelper sharedPrefs;
    public static DialogManager startupHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflated = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // The image is checked first and then the text; a missing view throws with that view's
        // resource name.
        if ((AppCompatImageView) ViewBindings.findChildViewById(inflated, R.id.imageView2) != null) {
            if ((AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.textView5) != null) {
                setContentView((RelativeLayout) inflated);
                sharedPrefs = new SharedPrefHelper(this,8);
                if (Build.VERSION.SDK_INT >= 33) {
                    // Uses request code 1, which is the code onRequestPermissionsResult checks
                    // for.
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
                }

                // requestConfig2 is built from a config whose enabled flag is already false, and
                // only requestConfig2 reaches the startup task.
                RequestConfig requestConfig = new RequestConfig(1);
                requestConfig.enabled = false;
                RequestConfig requestConfig2 = new RequestConfig(requestConfig);

                // Fetches the StartupComponent through the ComponentProvider held by the
                // per-context ResultsViewHolder instance. The check on the next line throws if it
                // is null.
                StartupComponent startupComponent = (StartupComponent) ((ComponentProvider) ResultsViewHolder.getInstance(this).progressBar).get();
                Intrinsics.checkNotNullParameter(startupComponent, "<set-?>");

                ActionHandler listener = new ActionHandler(this, 6);
                ActionHandler onErrorListener = new ActionHandler(this, 6);
                // The requested flag is written under the component's lock so that other threads
                // taking the same lock see it.
                synchronized (startupComponent.lock) {
                    startupComponent.requested = true;
                }

                ResultsViewHolder adsHelper = startupComponent.holder;
                adsHelper.getClass();
                // The task runs on the holder's backButton field, used here as an Executor, so
                // onCreate returns without waiting for startup to finish.
                StartupTask runnable = new StartupTask(adsHelper, this, requestConfig2, listener, onErrorListener, 4, false);
                ((Executor) adsHelper.backButton).execute(runnable);
                return;
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(R.id.textView5)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(R.id.imageView2)));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the notification request from onCreate (code 1) is handled. If the result array is
        // empty, nothing happens.
        if (requestCode == 1) {
            boolean hasResults = (!(grantResults.length == 0));

            if (hasResults) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent serviceIntent = new Intent(getApplicationContext(), PushNotiService.class);
                    startService(serviceIntent);
                } else {

                    int sdkVersion = Build.VERSION.SDK_INT;

                    if (sdkVersion >= 33) {
                        // The rationale path is taken only if the permission is still not granted
                        // at the time the result arrives.
                        if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                            String permission = "android.permission.POST_NOTIFICATIONS";
                            // Inside this block sdkVersion is at least 33, so this always resolves
                            // through shouldShowRequestPermissionRationale.
                            boolean shouldShowRationale =
                                    sdkVersion >= 33 || !TextUtils.equals(permission, "android.permission.POST_NOTIFICATIONS")
                                            ? (sdkVersion >= 32 ? ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
                                            : sdkVersion == 31 ? ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
                                            : ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
                                            : false;

                            // A true rationale leads to a dialog whose OK button is handled by
                            // NotificationPermissionListener. A false one skips the dialog and
                            // goes straight to the main screen.
                            if (shouldShowRationale) {
                                NotificationPermissionListener notificationPermissionListener = new NotificationPermissionListener(this);

                                AlertDialogBuilder alertBuilder = new AlertDialogBuilder(this);

                                // The dialog is configured by writing the builder's params fields
                                // directly before create is called.
                                AlertParams alertParams = (AlertParams) alertBuilder.params;
                                // The negative button has no listener.
                                alertParams.message = "Permission is necessary to use this app";
                                alertParams.positiveButtonText = "OK";
                                alertParams.positiveButtonListener = notificationPermissionListener;
                                alertParams.negativeButtonText = "Cancel";
                                alertParams.negativeButtonListener = null;

                                alertBuilder.create().show();
                            } else {
                                Intent intent = new Intent(this, MainActivity.class);
                                startActivity(intent);
                                // finish closes the splash, so Back from MainActivity does not
                                // return to it.
                                finish();
                            }
                        }
                    }
                }
            }
        }
    }
}
