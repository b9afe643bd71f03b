package interstitial;

import android.content.Context;

import ads.AdFailure;
import ads.FullScreenAd;

import banners.AdRequest;

/**
 * Stand-in for the Google Mobile Ads interstitial ad (not served here). load answers on the main
 * thread with a new ad, or with a failure when the unit id is in AdRequest.refusedUnitIds.
 */
public final class DialogManager extends FullScreenAd {

    public DialogManager(String unitId) {
        super(unitId);
    }

    public static void load(Context context, String unitId, AdRequest request, LoadCallbackBase callback) {
        post(() -> {
            if (AdRequest.refusedUnitIds.contains(unitId)) {
                callback.onLoadFailed(new AdFailure("No ad for unit " + unitId));
            } else {
                callback.onLoaded(new DialogManager(unitId));
            }
        });
    }
}
