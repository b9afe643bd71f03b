package banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import ads.AdFailure;

/**
 * Stand-in for the Google Mobile Ads banner view (not served here). loadAd answers on the main
 * thread, through the listener set by then: loaded, or failed when the unit id is in
 * AdRequest.refusedUnitIds.
 */
public final class BannerAdView extends FrameLayout {
    public String adUnitId;
    public AdSize adSize;
    public AdListener adListener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Ignores the request and fetches nothing, answering from refusedUnitIds alone; Google Mobile
     * Ads fetches an ad over the network.
     */
    public void loadAd(AdRequest request) {
        final String unitId = adUnitId;
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (listener == null) {
                return;
            }
            if (AdRequest.refusedUnitIds.contains(unitId)) {
                listener.onLoadFailed(new AdFailure("No ad for unit " + unitId));
            } else {
                listener.onLoaded();
            }
        });
    }
}
