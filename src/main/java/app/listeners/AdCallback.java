package app.listeners;

import ads.ContentCallback;

import adserrors.DisplayError;

import app.helpers.AppHelpers;

import kotlin.jvm.functions.Function0;

import base.BaseActivity;

import vcf.file.viewer.contactimport.csv.viewer.activities.SplashActivity;

/**
 * Clears the shared ad slot after the ad is dismissed or fails to show, then runs the callback;
 * dismissal first calls maybeShowFeedbackDialog.
 */
public final class AdCallback extends ContentCallback {
    public final BaseActivity activity;

    public final Function0 callback;

    public AdCallback(BaseActivity activity, Function0 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onDismissed() {
        SplashActivity.startupHelper = null;
        AppHelpers.maybeShowFeedbackDialog(activity);
        this.callback.invoke();
    }

    @Override
    public final void onShowFailed(DisplayError error) {
        SplashActivity.startupHelper = null;
        this.callback.invoke();
    }

    @Override
    public final void onShown() {
    }
}
