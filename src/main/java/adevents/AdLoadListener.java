/*
 * Listens for one banner's load outcome. On success it moves the banner view into its frame and
 * hides the placeholder, and kind decides whether the frame is also made visible.
 */
package adevents;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.AdFailure;

import banners.AdListener;
import banners.BannerAdView;

/**
 * Puts a loaded banner into its frame. kind 1: the ad include of a screen, whose placeholder text
 * gives way to the banner; kind 2: MainActivity's header, where the frame is shown and the header
 * image hidden. A failed load leaves the frame empty and the placeholder as it was.
 */
public final class AdLoadListener extends AdListener {
    public final FrameLayout frame;
    public final View placeholder;
    public final BannerAdView adView;
    public final int kind;

    public AdLoadListener(FrameLayout frame, View placeholder, BannerAdView adView, int kind) {
        this.frame = frame;
        this.placeholder = placeholder;
        this.adView = adView;
        this.kind = kind;
    }

    @Override
    public final void onLoaded() {
        // A view can have only one parent, and adding a view that is still attached elsewhere
        // throws, so the banner is detached first.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Clears whatever the frame held, so that it ends up holding only this banner.
        frame.removeAllViews();
        frame.addView(adView);
        switch (kind) {
            case 2:
                frame.setVisibility(View.VISIBLE);
                placeholder.setVisibility(View.GONE);
                break;
            default:
                placeholder.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onLoadFailed(AdFailure error) {
        // A failure is only logged; all views are left untouched.
        Log.d("TAG", error.toString());
    }
}
