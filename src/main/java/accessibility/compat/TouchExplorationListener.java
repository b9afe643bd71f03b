/*
 * Listens for touch exploration being switched on or off. When the text field's dropdown exists
 * and is not editable, it sets the field container's importantForAccessibility to match. Equality
 * and hashing follow the wrapped handler.
 */
package accessibility.compat;

import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import app.components.ActionHandler;
import textfield.TextInputHolder;
import app.util.ViewUtils;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final ActionHandler delegate;

    public TouchExplorationListener(ActionHandler actionHandler) {
        this.delegate = actionHandler;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two listeners around equal handlers count as equal, so either one matches the other in
        // sets, maps and removal by equals.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchExplorationListener)) {
            return false;
        }
        return this.delegate.equals(((TouchExplorationListener) obj).delegate);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        // The handler's target must be a TextInputHolder, or this cast throws ClassCastException.
        TextInputHolder target = (TextInputHolder) this.delegate.target;
        AutoCompleteTextView dropdown = target.dropdown;
        if (dropdown != null && !ViewUtils.isEditable(dropdown)) {
            // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO and 1 is IMPORTANT_FOR_ACCESSIBILITY_YES. The
            // container is hidden from accessibility while touch exploration is on, and shown
            // again when it is off.
            int i = z ? 2 : 1;
            target.container.setImportantForAccessibility(i);
        }
    }
}
