package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google Mobile Ads client-side utility object (not served here). The banner
 * sizing code reads the instance (adconfig.AdmobConfig.instance) and calls nothing on it.
 */
public final class Gv {
}
