package ads;

import adserrors.DisplayError;

/**
 * Stand-in for the Google Mobile Ads full-screen content callback (not served here): told on the
 * main thread when a full-screen ad is shown, fails to show, or is closed.
 */
public abstract class ContentCallback {
    public void onDismissed() {
    }

    public void onShowFailed(DisplayError error) {
    }

    public void onShown() {
    }
}
