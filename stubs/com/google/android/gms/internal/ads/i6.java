package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.AdFailure;
import ads.FullScreenAd;

import banners.AdRequest;

import interstitial.LoadCallbackBase;

/**
 * Stand-in for the Google Mobile Ads app-open ad (not served here). a loads one and answers on the
 * main thread with a new ad, or with a failure when the unit id is in AdRequest.refusedUnitIds.
 */
public final class i6 extends FullScreenAd {

    public i6(String unitId) {
        super(unitId);
    }

    public static void a(Context context, String unitId, AdRequest request, LoadCallbackBase callback) {
        post(() -> {
            if (AdRequest.refusedUnitIds.contains(unitId)) {
                callback.onLoadFailed(new AdFailure("No ad for unit " + unitId));
            } else {
                callback.onLoaded(new i6(unitId));
            }
        });
    }
}
