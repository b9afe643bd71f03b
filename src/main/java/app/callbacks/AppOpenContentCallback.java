/*
 * Ends the splash once the app-open ad goes away, whether it was closed or never shown. It clears
 * the manager's ad and opens MainActivity through the load callback.
 */
package app.callbacks;

import ads.ContentCallback;

import adserrors.DisplayError;

/**
 * The shown app-open ad's content callback: a closed ad, or one that failed to show, is dropped
 * from the manager (it cannot be shown again) and the splash goes on to MainActivity.
 */
public final class AppOpenContentCallback extends ContentCallback {
    public final AppOpenLoadCallback loadCallback;

    public AppOpenContentCallback(AppOpenLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final void onDismissed() {
        // Cleared before navigating, so the manager no longer holds an ad that has already been
        // used.
        loadCallback.manager.appOpenAd = null;
        loadCallback.openMain();
    }

    @Override
    public final void onShowFailed(DisplayError error) {
        loadCallback.manager.appOpenAd = null;
        loadCallback.openMain();
    }

    @Override
    public final void onShown() {
    }
}
