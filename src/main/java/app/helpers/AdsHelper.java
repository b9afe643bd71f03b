/*
 * Starts the ad set-up from the splash. The single call preloads the interstitial, and this class
 * holds no state of its own.
 */
package app.helpers;

import android.app.Activity;

/**
 * Ad set-up run from the splash once AllAppAds is on: preloads the interstitial that the screens
 * show before navigating (AppHelpers.maybeShowFeedbackDialog loads it when an Int_* switch is on).
 */
public final class AdsHelper {

    public static void prepareAds(Activity activity) {
        AppHelpers.maybeShowFeedbackDialog(activity);
    }
}
