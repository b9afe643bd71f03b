/*
 * Calls getSafeInsetBottom on the given cutout and discards the returned inset value.
 */
package accessibility.compat;

import android.view.DisplayCutout;

public abstract class DisplayCutoutHelper {
    public static void readSafeInsetBottom(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetBottom();
    }
}
