/*
 * Reads the field's transformation method and sets the checkable icon from it; nothing here
 * changes the masking itself.
 */
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.Checkable;
import android.widget.EditText;

/**
 * A password field with a show/hide end icon (iconView).
 */
public final class PasswordToggleDelegate {
    public final EditText editText;
    public final Checkable iconView;

    public PasswordToggleDelegate(EditText editText, Checkable iconView) {
        this.editText = editText;
        this.iconView = iconView;
    }

    /** The icon is checked while the password is shown as plain text. */
    public void refreshIconState() {
        // Masked means a PasswordTransformationMethod or a subclass is installed. A null field
        // counts as unmasked, so the icon is then checked.
        boolean masked = editText != null
            && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
        iconView.setChecked(!masked);
    }
}
