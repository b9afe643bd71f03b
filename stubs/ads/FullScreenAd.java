package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import adserrors.DisplayError;

/**
 * Stand-in for what the Google Mobile Ads full-screen ads (interstitial, app-open) share (not served
 * here). show puts the ad on screen, where it stays until close() is called (a test stands in for
 * the user closing it); a show fails instead when the unit id is in failingShowUnitIds, which
 * nothing in the app fills. Each event reaches, on the main thread, the content callback set when
 * it is delivered.
 */
public abstract class FullScreenAd {
    public static final Set<String> failingShowUnitIds = new HashSet<>();

    public final String unitId;
    public ContentCallback contentCallback;
    public boolean showing;

    protected FullScreenAd(String unitId) {
        this.unitId = unitId;
    }

    public void setContentCallback(ContentCallback contentCallback) {
        this.contentCallback = contentCallback;
    }

    /**
     * The activity argument is ignored, unlike Google Mobile Ads, which shows the ad over that
     * activity.
     */
    public void show(Activity activity) {
        if (failingShowUnitIds.contains(unitId)) {
            post(() -> {
                ContentCallback callback = contentCallback;
                if (callback != null) {
                    callback.onShowFailed(new DisplayError("Ad for unit " + unitId + " could not be shown"));
                }
            });
            return;
        }
        showing = true;
        post(() -> {
            ContentCallback callback = contentCallback;
            if (callback != null) {
                callback.onShown();
            }
        });
    }

    /** Closes the ad on screen; does nothing when it is not showing. */
    public void close() {
        if (!showing) {
            return;
        }
        showing = false;
        post(() -> {
            ContentCallback callback = contentCallback;
            if (callback != null) {
                callback.onDismissed();
            }
        });
    }

    protected static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
