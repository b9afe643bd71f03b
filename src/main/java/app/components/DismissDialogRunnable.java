/*
 * Dismisses the loading dialog after the interstitial has been shown.
 */
package app.components;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Posted by AppHelpers.showLoadingThen once the held interstitial is shown: dismisses the loading
 * dialog. The activity, callback and kind (2) are not needed here: the callback runs through the
 * AdCallback that showLoadingThen set on the ad before showing it, so that a show failure or a
 * close that comes before this runs is not lost.
 */
public final class DismissDialogRunnable implements Runnable {
    public final Dialog dialog;

    /**
     * Only the dialog is stored, so passing a different activity, callback or kind changes nothing
     * about what run does.
     */
    public DismissDialogRunnable(Dialog dialog, FragmentActivity activity, Function0 callback, int kind) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
    }
}
