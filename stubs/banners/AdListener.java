package banners;

import ads.AdFailure;

/**
 * Stand-in for the Google Mobile Ads banner listener (not served here): told on the main thread
 * whether a BannerAdView's load delivered an ad.
 */
public abstract class AdListener {
    public abstract void onLoaded();

    public abstract void onLoadFailed(AdFailure error);
}
