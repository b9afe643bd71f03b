package banners;

import java.util.HashSet;
import java.util.Set;

import requests.ConstantHolder;

/**
 * Stand-in for the Google Mobile Ads request (not served here). Every load (banner, interstitial,
 * app-open) takes one. A load for a unit id in refusedUnitIds fails instead of delivering an ad;
 * nothing in the app fills the set, a test does to reach the failure paths.
 */
public final class AdRequest {
    public static final Set<String> refusedUnitIds = new HashSet<>();

    public final ConstantHolder builder;

    public AdRequest(ConstantHolder builder) {
        this.builder = builder;
    }
}
