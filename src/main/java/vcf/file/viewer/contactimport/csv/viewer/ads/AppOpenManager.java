/*
 * An Application subclass that holds plain mutable state and adds no behaviour: one static flag
 * visible to all code and four instance fields for the splash ad.
 */
package vcf.file.viewer.contactimport.csv.viewer.ads;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.i6;

/**
 * The application. Holds the app-open ad state of the splash (the activity it shows on, whether a
 * load is running, the loaded ad and when it was loaded) and adsEnabled, set from the stored
 * AllAppAds switch at start; the screens load their banners only while it is true.
 */
public final class AppOpenManager extends Application {
    public static boolean adsEnabled;

    public Activity currentActivity;
    public boolean isLoadingAd;
    public i6 appOpenAd;
    public long loadTime;
}
