/*
 * Static helpers. isDrawerOpen asks the drawer's parent, which must be the DrawerLayout, or the
 * cast throws.
 */
package drawerbase;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/** Drawer queries for code that holds only the drawer view. */
public final class DrawerSupport {
    private DrawerSupport() {
    }

    public static boolean isDrawerOpen(View drawerView) {
        return ((DrawerLayout) drawerView.getParent()).isDrawerOpen(drawerView);
    }

    public static String gravityToString(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return "LEFT";
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            return "RIGHT";
        }
        // Neither side's bits are all set, so the value is shown in hex: Gravity.TOP (0x30) gives
        // "30".
        return Integer.toHexString(gravity);
    }
}
