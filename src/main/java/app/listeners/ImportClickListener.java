/*
 * Handles clicks on the contact viewer's buttons. Action 0 forwards to the back dispatcher. Any
 * other action starts an import, but only when both contact permissions are granted and at least
 * one item is pending; otherwise it requests the permissions or shows a toast.
 */
package app.listeners;

import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import app.helpers.AppHelpers;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import vcf.file.viewer.contactimport.csv.viewer.activities.VCFViewerActivity;

public final class ImportClickListener implements View.OnClickListener {
    public final VCFViewerActivity activity;
    public final int action;

    public ImportClickListener(VCFViewerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VCFViewerActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                    if (activity.pendingItems.size() == 0) {
                        Toast.makeText(activity, "Please Select Some Contact To Import", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // The Int_ImportContact flag, read as false when never stored, is passed
                        // to showLoadingThen together with ActivityTask type 2 as the work to run.
                        SharedPreferences sharedPref = activity.getSharedPreferences("SHARED_PREF_FILE_NAME", 0);
                        Intrinsics.checkNotNullExpressionValue(sharedPref, "getSharedPreferences(...)");
                        boolean isImportContactShow = sharedPref.getBoolean("Int_ImportContact", false);
                        AppHelpers.showLoadingThen(activity, isImportContactShow, new ActivityTask(activity, 2));
                        return;
                    }
                } else {
                    // Requests both permissions with code 100, and the import is not started on
                    // this tap, so the user taps again after granting.
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"}, 100);
                    return;
                }
        }
    }
}
