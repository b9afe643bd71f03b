package adconfig;

import com.google.android.gms.internal.ads.Gv;

/**
 * Stand-in for the Google Mobile Ads holder of its client-side utility object (not served here).
 */
public final class AdmobConfig {
    public static final Gv instance = new Gv();
}
