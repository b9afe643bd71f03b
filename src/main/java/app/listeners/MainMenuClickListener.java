/*
 * Handles the main screen's menu clicks, with one listener instance per action code. Codes 0 to 2
 * log a named button click, then open the vCard picker or a screen through NavigateAction;
 * creating a file also needs both contact permissions. Code 3 toggles the start drawer, and any
 * other code opens the recent-files list without logging. Navigation goes through
 * AppHelpers.showLoadingThen, given a flag read from the activity's preferences. An analytics or
 * preferences object that was never set raises Kotlin's uninitialized-property exception.
 */
package app.listeners;

import android.content.pm.PackageManager;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.core.app.ActivityCompat;

import app.helpers.AppHelpers;

import bindings.LayoutBinding;

import app.helpers.SharedPrefHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.core.content.ContextCompat;

import drawerbase.DrawerSupport;

import kotlin.jvm.internal.Intrinsics;

import vcf.file.viewer.contactimport.csv.viewer.activities.MainActivity;
import vcf.file.viewer.contactimport.csv.viewer.drawer.DDrawerLayout;

public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: action 1 leads to NavigateAction type 3, action 2 to type 2,
     * action 0 on older releases to type 1, and any other action to type 0.
     */
    public final int action;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        switch (action) {
            case 0:
                FirebaseAnalytics firebaseAnalytics = activity.analytics;
                if (firebaseAnalytics != null) {
                    AppHelpers.logButtonClick(firebaseAnalytics, "vcfViewerBtn");
                    // On API 30 and above, a system chooser for openable text/x-vcard content is
                    // launched and the pick returns through activityResultLauncher, while older
                    // releases open the in-app VCF Files list.
                    if (Build.VERSION.SDK_INT >= 30) {

                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("text/x-vcard");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        Intent chooser = Intent.createChooser(intent, "Open File");
                        activity.activityResultLauncher.launch(chooser);

                        return;
                    } else {
                        SharedPrefHelper sharePrefnce = activity.sharedPrefs;
                        if (sharePrefnce != null) {
                            // The Int_VCFViewer flag and NavigateAction type 1 go to
                            // showLoadingThen, which receives the action to run.
                            AppHelpers.showLoadingThen(activity, sharePrefnce.getBoolean("Int_VCFViewer"), new NavigateAction(activity, 1));
                            return;
                        } else {
                            // Kotlin's lateinit check throws UninitializedPropertyAccessException
                            // naming the property, so the throw null after it is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("sharePrefnce");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            case 1:
                FirebaseAnalytics firebaseAnalytics2 = activity.analytics;
                if (firebaseAnalytics2 != null) {
                    AppHelpers.logButtonClick(firebaseAnalytics2, "createBtn");
                    // Both READ_CONTACTS and WRITE_CONTACTS must already be granted. If either is
                    // missing, both are requested with the activity's permissionRequestCode and
                    // nothing opens on this tap.
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                        SharedPrefHelper sharePrefnce2 = activity.sharedPrefs;
                        if (sharePrefnce2 != null) {
                            // Type 3 falls to NavigateAction's default branch, which opens
                            // CreateVCFActivity.
                            AppHelpers.showLoadingThen(activity, sharePrefnce2.getBoolean("Int_CreateVCFFile"), new NavigateAction(activity, 3));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("sharePrefnce");
                            throw null;
                        }
                    } else {
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"}, activity.permissionRequestCode);
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            case 2:
                FirebaseAnalytics firebaseAnalytics3 = activity.analytics;
                if (firebaseAnalytics3 != null) {
                    AppHelpers.logButtonClick(firebaseAnalytics3, "savedBtn");
                    SharedPrefHelper sharePrefnce3 = activity.sharedPrefs;
                    if (sharePrefnce3 != null) {
                        // Type 2 opens the file list in its Saved File mode.
                        AppHelpers.showLoadingThen(activity, sharePrefnce3.getBoolean("Int_SavedFiles"), new NavigateAction(activity, 2));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("sharePrefnce");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            case 3:
                View drawerView = ((DDrawerLayout) activity.getBinding().drawerLayout).findDrawerWithGravity(Gravity.START);
                // An open drawer is closed, with frameView shown and actionView hidden, the same
                // state that ActionHandler and DialogDismissListener restore.
                if (drawerView != null ? DrawerSupport.isDrawerOpen(drawerView) : false) {
                    ((FrameLayout) ((LayoutBinding) activity.getBinding().toolbar).frameView).setVisibility(View.VISIBLE);
                    ((AppCompatImageView) ((LayoutBinding) activity.getBinding().toolbar).actionView).setVisibility(View.GONE);
                    ((DDrawerLayout) activity.getBinding().drawerLayout).closeDrawers();
                    return;
                } else {
                    // The drawer is looked up again, and if none has start gravity an
                    // IllegalArgumentException naming the gravity is thrown instead of opening.
                    DDrawerLayout drawerLayout = (DDrawerLayout) activity.getBinding().drawerLayout;
                    View drawerView2 = drawerLayout.findDrawerWithGravity(Gravity.START);
                    if (drawerView2 != null) {
                        // While the drawer is open, frameView is hidden and actionView shown,
                        // matching ActionHandler's state while the exit dialog is up.
                        drawerLayout.openDrawer(drawerView2);
                        ((FrameLayout) ((LayoutBinding) activity.getBinding().toolbar).frameView).setVisibility(View.GONE);
                        ((AppCompatImageView) ((LayoutBinding) activity.getBinding().toolbar).actionView).setVisibility(View.VISIBLE);
                        return;
                    } else {
                        throw new IllegalArgumentException("No drawer view found with gravity " + DrawerSupport.gravityToString(Gravity.START));
                    }
                }
            default:
                // Any action outside 0 to 3 logs nothing and opens Recent Files through
                // NavigateAction type 0, gated by the Int_RecentFiles flag.
                SharedPrefHelper sharePrefnce4 = activity.sharedPrefs;
                if (sharePrefnce4 != null) {
                    AppHelpers.showLoadingThen(activity, sharePrefnce4.getBoolean("Int_RecentFiles"), new NavigateAction(activity, 0));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharePrefnce");
                    throw null;
                }
        }
    }
}
