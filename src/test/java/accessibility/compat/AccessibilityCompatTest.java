/*
 * Checks three accessibility helpers under Robolectric. First, the action wrapper's ids, equality
 * and readable names. Second, a node provider that turns a delegate's compat nodes back into
 * platform nodes and forwards actions. Third, a touch-exploration listener that takes a
 * non-editable dropdown's icon container out of accessibility while exploration is on and restores
 * it when exploration turns off.
 */
package accessibility.compat;

import static accessibility.compat.AccessibilityActionCompat.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AutoCompleteTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import accessibility.node.NodeDelegate;
import app.components.ActionHandler;
import textfield.TextInputHolder;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityCompatTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void actionTableComparesAndNamesActions() {
        // The shared click action carries the platform click id, and scroll-up carries the
        // framework resource id.
        assertEquals(AccessibilityNodeInfo.ACTION_CLICK, clickAction.getId());
        assertEquals(android.R.id.accessibilityActionScrollUp, scrollUpAction.getId());
        // Equality and hash follow the wrapped action alone.
        AccessibilityActionCompat click = new AccessibilityActionCompat(ActionArgsPrimary.class, 16);
        // ACTION_CLICK is 16, so a separately built action with that id equals the shared one.
        assertEquals(clickAction, click);
        assertEquals(clickAction.hashCode(), click.hashCode());
        assertNotEquals(focusAction, click);
        // The wrapped platform action itself is not equal: equals accepts only another wrapper.
        assertFalse(click.equals(click.action));

        // Every name starts with this class prefix.
        String p = "AccessibilityActionCompat: ";
        assertEquals(p + "ACTION_CLICK", clickAction.toString());
        assertEquals(p + "ACTION_SCROLL_DOWN", scrollDownAction.toString());
        int scrollInId = android.R.id.accessibilityActionScrollInDirection;
        // Built from explicit arguments, a known id still resolves to its constant name.
        AccessibilityActionCompat scrollIn = new AccessibilityActionCompat(AccessibilityActionFactory.create(), scrollInId, null, null, null);
        assertEquals(scrollInId, scrollIn.getId());
        assertEquals(p + "ACTION_SCROLL_IN_DIRECTION", scrollIn.toString());
        // An unknown id shows the label, or ACTION_UNKNOWN without one.
        assertEquals(p + "Share", new AccessibilityActionCompat(null, 0x7f0a0001, "Share", null, null).toString());
        // The int-only constructor gives no label, so the fallback name shows.
        assertEquals(p + "ACTION_UNKNOWN", new AccessibilityActionCompat(0x7f0a0002).toString());
    }

    @Test
    public void nodeProviderUnwrapsTheDelegatesNodes() {
        AccessibilityNodeInfo node = new AccessibilityNodeInfo();
        // The delegate builds a node only for virtual id 1 and accepts only action 16.
        NodeProviderWrapper provider = new ExtraDataNodeProvider(new NodeDelegate() {
            public NodeInfoCompat createNode(int id) { return id == 1 ? new NodeInfoCompat(node) : null; }
            public NodeInfoCompat findFocus(int type) { return null; }
            public boolean performAction(int id, int action, Bundle args) { return action == 16; }
        });
        // assertSame: the provider returns the very platform node the compat wrapper holds.
        assertSame(node, provider.createAccessibilityNodeInfo(1));
        // A null compat node comes back as null rather than throwing.
        assertNull(provider.createAccessibilityNodeInfo(2));
        // performAction passes the delegate's answer through unchanged.
        assertTrue(provider.performAction(1, 16, null));
        assertFalse(provider.performAction(1, 1, null));
    }

    @Test
    public void touchExplorationHidesTheIconOfAFixedDropdown() {
        AutoCompleteTextView dropdown = new AutoCompleteTextView(context);
        // Without a key listener the dropdown is not editable, which is the case whose icon gets
        // hidden.
        dropdown.setKeyListener(null);
        View container = new View(context);
        ActionHandler handler = new ActionHandler(new TextInputHolder(dropdown, container), 0);
        AccessibilityManager manager = context.getSystemService(AccessibilityManager.class);
        manager.addTouchExplorationStateChangeListener(new TouchExplorationListener(handler));
        shadowOf(manager).setTouchExplorationEnabled(true);
        // Idling the main looper runs any queued listener callback before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, container.getImportantForAccessibility());
        // A fresh wrapper around the same handler is the registered listener.
        assertTrue(manager.removeTouchExplorationStateChangeListener(new TouchExplorationListener(handler)));
        // Turning exploration off sets YES explicitly, not back to AUTO.
        new TouchExplorationListener(handler).onTouchExplorationStateChanged(false);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, container.getImportantForAccessibility());

        // An editable dropdown, or none, leaves the container alone.
        View other = new View(context);
        new TouchExplorationListener(new ActionHandler(new TextInputHolder(new AutoCompleteTextView(context), other), 0)).onTouchExplorationStateChanged(true);
        new TouchExplorationListener(new ActionHandler(new TextInputHolder(null, other), 0)).onTouchExplorationStateChanged(true);
        // Both calls used this container, and it still has its initial AUTO, so neither listener
        // touched it.
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, other.getImportantForAccessibility());
    }
}
