package app.components;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Posted by AppHelpers.showLoadingThen once the held interstitial is shown. kind 2 (the only kind
 * callers pass): dismisses the loading dialog. The callback runs through the AdCallback that
 * showLoadingThen set on the ad before showing it, so that a show failure or a close that comes
 * before this runs is not lost.
 */
public final class DismissDialogRunnable implements Runnable {
    public final Dialog dialog;
    public final FragmentActivity activity;
    public final Function0 callback;
    public final int kind;

    public DismissDialogRunnable(Dialog dialog, FragmentActivity activity, Function0 callback, int kind) {
        this.dialog = dialog;
        this.activity = activity;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                dialog.dismiss();
                break;
        }
    }
}
