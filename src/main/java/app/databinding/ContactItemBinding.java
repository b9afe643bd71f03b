/*
 * Holds the views of one contact row in the vCard viewer's list. Every field is stored as Object,
 * so users cast them back to the constructor's types.
 */
package app.databinding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/** Binding of contact_item, a row of the vCard viewer's list. */
public final class ContactItemBinding {
    public final Object root;
    public final Object checkBox;
    public final Object nameText;
    public final Object phonesText;
    public final Object photo;

    /**
     * kind is accepted but not stored.
     */
    public ContactItemBinding(LinearLayout root, CheckBox checkBox, AppCompatTextView nameText, AppCompatTextView phonesText, ImageView photo, int kind) {
        this.root = root;
        this.checkBox = checkBox;
        this.nameText = nameText;
        this.phonesText = phonesText;
        this.photo = photo;
    }
}
