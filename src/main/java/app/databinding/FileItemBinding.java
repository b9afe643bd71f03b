/*
 * Holds the views of one file row, with a title, a subtitle and a menu button under a
 * LinearLayoutCompat root. They are kept as Object fields that callers cast back.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

/** Binding of file_item: the row, its title, its subtitle and its menu button. */
public final class FileItemBinding {
    public final Object root;
    public final Object fileTitle;
    public final Object fileSubtitle;
    public final Object menuButton;

    /**
     * kind is accepted but not kept.
     */
    public FileItemBinding(LinearLayoutCompat root, TextView fileTitle, TextView fileSubtitle, ImageView menuButton, int kind) {
        this.root = root;
        this.fileTitle = fileTitle;
        this.fileSubtitle = fileSubtitle;
        this.menuButton = menuButton;
    }
}
