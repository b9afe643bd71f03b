package interstitial;

import ads.AdFailure;

/**
 * Stand-in for the Google Mobile Ads full-screen ad load callback (not served here), shared by the
 * interstitial and the app-open ad: told on the main thread with the loaded ad or the failure.
 */
public abstract class LoadCallbackBase {
    public abstract void onLoaded(Object ad);

    public abstract void onLoadFailed(AdFailure error);
}
