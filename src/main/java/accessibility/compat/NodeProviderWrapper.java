/*
 * Adapts a NodeDelegate to the platform AccessibilityNodeProvider. Node creation and focus lookup
 * go to the delegate, and its NodeInfoCompat result is unwrapped to the platform info it holds.
 * Actions are forwarded unchanged.
 */
package accessibility.compat;

import accessibility.node.NodeDelegate;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class NodeProviderWrapper extends AccessibilityNodeProvider {
    public final NodeDelegate nodeDelegate;

    public NodeProviderWrapper(NodeDelegate nodeDelegate) {
        this.nodeDelegate = nodeDelegate;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        NodeInfoCompat createNode = this.nodeDelegate.createNode(i);
        // The delegate returns null when there is no node for that virtual view id, and the
        // framework receives null in turn.
        if (createNode == null) {
            return null;
        }
        return createNode.info;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final List findAccessibilityNodeInfosByText(String str, int i) {
        // Text search always returns null; the only delegate call is getClass, which fails fast if
        // the delegate is null.
        this.nodeDelegate.getClass();
        return null;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo findFocus(int i) {
        NodeInfoCompat findFocus = this.nodeDelegate.findFocus(i);
        // If no node holds focus of the requested kind, null goes back to the framework.
        if (findFocus == null) {
            return null;
        }
        return findFocus.info;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final boolean performAction(int i, int i2, Bundle bundle) {
        return this.nodeDelegate.performAction(i, i2, bundle);
    }
}
