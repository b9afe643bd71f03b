/*
 * Holds the views of one device-contact row on the create screen: the card, its selection
 * checkbox, an initials badge, and the name and phone texts. All are typed except the root.
 */
package app.holders;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

/** Binding of a device contact row on the create screen. */
public final class ServiceHolder {
    public final Object root;
    public final CardView card;
    public final CheckBox checkBox;
    public final TextView initialsText;
    public final TextView nameText;
    public final TextView phonesText;

    /**
     * Views are stored as passed, without null checks.
     */
    public ServiceHolder(LinearLayoutCompat root, CardView card, CheckBox checkBox, TextView initialsText, TextView nameText, TextView phonesText) {
        this.root = root;
        this.card = card;
        this.checkBox = checkBox;
        this.initialsText = initialsText;
        this.nameText = nameText;
        this.phonesText = phonesText;
    }
}
