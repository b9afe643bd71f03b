/*
 * Handles the splash's app-open ad load. On success it stores the ad and its load time on
 * AppOpenManager, attaches an AppOpenContentCallback and shows the ad. On failure it goes straight
 * to MainActivity. The content callback also uses openMain, so every path ends there.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ads.AdFailure;

import com.google.android.gms.internal.ads.i6;

import interstitial.LoadCallbackBase;

import java.util.Date;

import vcf.file.viewer.contactimport.csv.viewer.activities.MainActivity;
import vcf.file.viewer.contactimport.csv.viewer.ads.AppOpenManager;

/**
 * The splash's app-open ad load: a loaded ad is kept on the manager with its load time and shown
 * on the activity; the splash goes on to MainActivity when the ad is closed or fails to load or
 * show.
 */
public final class AppOpenLoadCallback extends LoadCallbackBase {
    public final AppOpenManager manager;
    public final Activity activity;
    public final Context context;

    public AppOpenLoadCallback(AppOpenManager manager, Activity activity, Context context) {
        this.manager = manager;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onLoaded(Object obj) {
        i6 appOpenAd = (i6) obj;
        manager.appOpenAd = appOpenAd;
        // The load time is kept in epoch milliseconds on the manager, next to the ad.
        manager.loadTime = new Date().getTime();
        manager.isLoadingAd = false;
        // The content callback is set before show, so a dismissal or a show failure that follows
        // show is reported and moves the splash on.
        appOpenAd.setContentCallback(new AppOpenContentCallback(this));
        appOpenAd.show(activity);
    }

    @Override
    public final void onLoadFailed(AdFailure error) {
        manager.isLoadingAd = false;
        openMain();
    }

    /**
     * Finishes the splash after starting MainActivity, so the splash is not left in the back
     * stack.
     */
    public final void openMain() {
        context.startActivity(new Intent(context, MainActivity.class));
        activity.finish();
    }
}
