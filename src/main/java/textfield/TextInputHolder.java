/*
 * Toggles an autocomplete field's dropdown from its end icon by asking the field whether its popup
 * is showing; handleIconClick never reads container.
 */
package textfield;

import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * A text field with a dropdown end icon: dropdown is the field (null when the field has none),
 * container the view holding the end icon.
 */
public final class TextInputHolder {
    public final AutoCompleteTextView dropdown;
    public final View container;

    public TextInputHolder(AutoCompleteTextView dropdown, View container) {
        this.dropdown = dropdown;
        this.container = container;
    }

    /** The end icon opens the dropdown list, or closes it when it is showing. */
    public void handleIconClick() {
        // With no dropdown the click does nothing.
        if (dropdown == null) {
            return;
        }
        if (dropdown.isPopupShowing()) {
            dropdown.dismissDropDown();
        } else {
            dropdown.showDropDown();
        }
    }
}
