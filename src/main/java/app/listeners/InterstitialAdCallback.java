/*
 * Keeps the latest interstitial load result in the static SplashActivity.startupHelper. A loaded
 * ad is stored there and a failed load clears it. AdCallback clears it again once the ad is
 * dismissed or fails to show.
 */
package app.listeners;

import android.util.Log;

import ads.AdFailure;

import interstitial.DialogManager;

import interstitial.LoadCallbackBase;

import kotlin.jvm.internal.Intrinsics;

import vcf.file.viewer.contactimport.csv.viewer.activities.SplashActivity;

public final class InterstitialAdCallback extends LoadCallbackBase {

    @Override
    public final void onLoadFailed(AdFailure error) {
        Log.d("TAG", error.toString());
        SplashActivity.startupHelper = null;
    }

    @Override
    public final void onLoaded(Object obj) {
        DialogManager interstitialAd = (DialogManager) obj;
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        Log.d("TAG", "Ad was loaded.");
        SplashActivity.startupHelper = interstitialAd;
    }
}
