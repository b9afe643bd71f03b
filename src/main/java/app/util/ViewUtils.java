/*
 * Tells whether a text field accepts typed input, judged by whether it has a key listener.
 */
package app.util;

import android.widget.EditText;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** A text field takes typed input only while it has a key listener. */
    public static boolean isEditable(EditText editText) {
        return editText.getKeyListener() != null;
    }
}
