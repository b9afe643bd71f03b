package app.components;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import app.listeners.AdCallback;

import g.h;

import interstitial.DialogManager;

import kotlin.jvm.functions.Function0;

import vcf.file.viewer.contactimport.csv.viewer.activities.SplashActivity;

/**
 * Posted by AppHelpers.showLoadingThen once the held interstitial is shown. kind 2 (the only kind
 * callers pass): dismisses the loading dialog and makes AdCallback the shown ad's content callback,
 * so the callback runs when the ad is closed. activity must be a g.h.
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
                DialogManager interstitialAd = SplashActivity.startupHelper;
                if (interstitialAd != null) {
                    interstitialAd.setContentCallback(new AdCallback((h) activity, callback));
                }
                break;
        }
    }
}
