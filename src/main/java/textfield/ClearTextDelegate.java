/*
 * Shows or hides the end icon from the field's current length; a null field counts as empty, so
 * the icon is then hidden.
 */
package textfield;

import android.view.View;
import android.widget.EditText;

/**
 * A text field with a clear-text end icon (iconView).
 */
public final class ClearTextDelegate {
    public final EditText editText;
    public final View iconView;

    public ClearTextDelegate(EditText editText, View iconView) {
        this.editText = editText;
        this.iconView = iconView;
    }

    /** The icon shows only while there is text to clear. */
    public void refreshIconState() {
        boolean hasText = editText != null && editText.length() > 0;
        // GONE rather than INVISIBLE, so the hidden icon takes no layout space.
        iconView.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }
}
