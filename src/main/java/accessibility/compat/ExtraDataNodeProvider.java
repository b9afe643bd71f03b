/*
 * NodeProviderWrapper that also overrides addExtraDataToAccessibilityNodeInfo. The override only
 * calls getClass on the delegate, which throws when the delegate is null, and leaves the node info
 * and bundle unchanged.
 */
package accessibility.compat;

import accessibility.node.NodeDelegate;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ExtraDataNodeProvider extends NodeProviderWrapper {
    public ExtraDataNodeProvider(NodeDelegate nodeDelegate) {
        super(nodeDelegate);
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
        this.nodeDelegate.getClass();
    }
}
