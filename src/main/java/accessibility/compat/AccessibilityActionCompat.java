/*
 * Wraps a platform AccessibilityNodeInfo.AccessibilityAction together with an integer id, an
 * optional ActionTransformer and an optional argument class. The static initializer builds the
 * standard actions once, when the class loads, and keeps the common ones in public static fields
 * for reuse. Actions newer than the running SDK are still created: the constructor receives null
 * and builds a plain AccessibilityAction from the id. Equality and hashing look only at the
 * wrapped platform action, while toString reads the stored id.
 */
package accessibility.compat;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityActionCompat {

    public static final AccessibilityActionCompat clearFocusAction;
    public static final AccessibilityActionCompat clickAction;
    public static final AccessibilityActionCompat collapseAction;
    public static final AccessibilityActionCompat expandAction;
    public static final AccessibilityActionCompat focusAction;
    /**
     * Id passed at construction. getId reads the wrapped action instead, so the two can differ
     * when a prebuilt action with another id is passed in.
     */
    public final int actionId;
    /**
     * Never null after construction, because a null argument is replaced by a new
     * AccessibilityAction built from the id.
     */
    public final Object action;
    /**
     * Stored as given. Every instance built in the static initializer passes null here.
     */
    public final ActionTransformer transformer;
    /**
     * Argument class passed in as cls, such as ActionArgsPrimary for ids 256 and 512 or
     * SetProgressActionArgs for set-progress. It is null for actions that take no arguments.
     */
    public final Class viewClass;

    public static final AccessibilityActionCompat scrollBackwardAction;
    public static final AccessibilityActionCompat scrollDownAction;
    public static final AccessibilityActionCompat scrollForwardAction;
    public static final AccessibilityActionCompat scrollUpAction;
    public static final AccessibilityActionCompat dismissAction;

    static {
        // Fallback for the scroll-in-direction action below API 34. Because it is null, the
        // constructor builds that action from its id.
        final AccessibilityNodeInfo.AccessibilityAction  accessibilityNodeInfoAPI34Action = null;

        // Ids 1 through 2097152 are successive powers of two, matching the platform's bit-flag
        // action constants: 1 is focus, 2 is clear focus, 16 is click, 4096 is scroll forward, and
        // so on.
        focusAction = new AccessibilityActionCompat(1);
        clearFocusAction = new AccessibilityActionCompat(2);
        new AccessibilityActionCompat(4);
        new AccessibilityActionCompat(8);
        clickAction = new AccessibilityActionCompat(16);
        new AccessibilityActionCompat(32);
        new AccessibilityActionCompat(64);
        new AccessibilityActionCompat(128);
        // SDK level is read once here for all the version checks in the constructor calls below.
        int i = Build.VERSION.SDK_INT;
        new AccessibilityActionCompat(ActionArgsPrimary.class, 256);
        new AccessibilityActionCompat(ActionArgsPrimary.class, 512);
        new AccessibilityActionCompat(ActionArgsSecondary.class, 1024);
        new AccessibilityActionCompat(ActionArgsSecondary.class, 2048);
        scrollForwardAction = new AccessibilityActionCompat(4096);
        scrollBackwardAction = new AccessibilityActionCompat(8192);
        new AccessibilityActionCompat(16384);
        new AccessibilityActionCompat(32768);
        new AccessibilityActionCompat(65536);
        new AccessibilityActionCompat(ActionArgsTertiary.class, 131072);
        expandAction = new AccessibilityActionCompat(262144);
        collapseAction = new AccessibilityActionCompat(524288);
        dismissAction = new AccessibilityActionCompat(1048576);
        new AccessibilityActionCompat(ActionArgsQuaternary.class, 2097152);
        // From here on, each action passes a platform AccessibilityAction object and its
        // android.R.id value rather than a bit-flag id.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, null, null, ScrollToPositionActionArgs.class);
        scrollUpAction = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, null, null, null);
        scrollDownAction = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, null, null, null);
        // Below API 29 the ternary yields null, so the constructor makes a new AccessibilityAction
        // with the same id and a null label. The checks for 24, 26, 28, 30, 32, 33 and 34 below
        // work the same way.
        new AccessibilityActionCompat(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, null, null, null);
        new AccessibilityActionCompat(i >= 24 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null, android.R.id.accessibilityActionSetProgress, null, null, SetProgressActionArgs.class);
        new AccessibilityActionCompat(i >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, null, null, MoveWindowActionArgs.class);
        new AccessibilityActionCompat(i >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(i >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionCompat(i >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(i >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionCompat(i >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(i >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(i >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat(i >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        new AccessibilityActionCompat(i >= 34 ? AccessibilityActionFactory.create() : accessibilityNodeInfoAPI34Action, android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * Builds an action that has an argument class but no label and no transformer.
     */
    public AccessibilityActionCompat(Class cls, int i) {
        this(null, i, null, null, cls);
    }

    /**
     * Compares only the wrapped actions and ignores actionId, transformer and viewClass. Two
     * instances around equal platform actions are therefore equal even when their other fields
     * differ.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AccessibilityActionCompat)) {
            return false;
        }
        Object obj2 = ((AccessibilityActionCompat) obj).action;
        Object obj3 = this.action;
        if (obj3 == null) {
            if (obj2 != null) {
                return false;
            }
        } else if (!obj3.equals(obj2)) {
            return false;
        }
        return true;
    }

    /**
     * Reads the id from the wrapped action, not from actionId. Throws ClassCastException if the
     * constructor was given an object that is not an AccessibilityAction.
     */
    public final int getId() {
        return ((AccessibilityNodeInfo.AccessibilityAction) this.action).getId();
    }

    /**
     * Matches equals, since both depend only on the wrapped action.
     */
    public final int hashCode() {
        Object obj = this.action;
        if (obj != null) {
            return obj.hashCode();
        }
        return 0;
    }

    /**
     * Uses NodeInfoCompat's symbolic name for actionId. When that name is "ACTION_UNKNOWN" and the
     * wrapped action has a label, the label text replaces it; otherwise "ACTION_UNKNOWN" stays.
     * For example, if the id maps to ACTION_UNKNOWN and the label is "Archive", the result is
     * "AccessibilityActionCompat: Archive".
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("AccessibilityActionCompat: ");
        String c = NodeInfoCompat.getActionSymbolicName(this.actionId);
        if (c.equals("ACTION_UNKNOWN")) {
            Object obj = this.action;
            if (((AccessibilityNodeInfo.AccessibilityAction) obj).getLabel() != null) {
                c = ((AccessibilityNodeInfo.AccessibilityAction) obj).getLabel().toString();
            }
        }
        sb.append(c);
        return sb.toString();
    }

    /**
     * Builds a plain action from an id alone, with no label, transformer or argument class.
     */
    public AccessibilityActionCompat(int i) {
        this(null, i, null, null, null);
    }

    /**
     * str becomes the label only when obj is null. When obj is given, str is ignored, and getId
     * and toString use obj's own id and label.
     */
    public AccessibilityActionCompat(Object obj, int i, String str, ActionTransformer actionTransformer, Class cls) {
        this.actionId = i;
        this.transformer = actionTransformer;
        if (obj == null) {
            obj = new AccessibilityNodeInfo.AccessibilityAction(i, str);
        }
        this.action = obj;
        this.viewClass = cls;
    }
}
