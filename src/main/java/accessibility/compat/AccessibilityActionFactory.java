/*
 * Returns the platform's scroll-in-direction accessibility action; that constant exists only from
 * API 34, so callers must check the SDK level first.
 */
package accessibility.compat;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Actions added in API 34; call only there.
 */
public final class AccessibilityActionFactory {
    private AccessibilityActionFactory() {
    }

    /** The platform's scroll-in-direction action. */
    public static AccessibilityNodeInfo.AccessibilityAction create() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
}
