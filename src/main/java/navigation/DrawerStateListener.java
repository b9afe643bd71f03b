/*
 * Listens to the main screen's drawer and swaps two toolbar views in MainActivity's binding:
 * opening hides the ad frame and shows the header image, and closing does the reverse. Both views
 * come from the LayoutBinding in the binding's toolbar field and are cast to FrameLayout and
 * AppCompatImageView. That binding must therefore come from the seven-argument constructor.
 */
package navigation;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;

import bindings.LayoutBinding;
import vcf.file.viewer.contactimport.csv.viewer.activities.MainActivity;

/** Shows the header image while the main screen's drawer is open and the ad frame while it is closed. */
public final class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    public final MainActivity activity;
    public final int kind;

    public DrawerStateListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden view gives up its space in the layout.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        ((FrameLayout) ((LayoutBinding) activity.getBinding().toolbar).frameView).setVisibility(View.GONE);
        ((AppCompatImageView) ((LayoutBinding) activity.getBinding().toolbar).actionView).setVisibility(View.VISIBLE);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        ((FrameLayout) ((LayoutBinding) activity.getBinding().toolbar).frameView).setVisibility(View.VISIBLE);
        ((AppCompatImageView) ((LayoutBinding) activity.getBinding().toolbar).actionView).setVisibility(View.GONE);
    }
}
