/*
 * Registers its own slide listener in the constructor. On each slide it looks up settings by the
 * sliding drawer's absolute horizontal gravity and applies them to that drawer and to every child
 * with no gravity. Callers fill the map returned by getSettings under that same normalised
 * gravity; a drawer with no entry is left untouched. findDrawerWithGravity uses the same
 * normalisation, so START and LEFT find the same drawer in a left-to-right layout.
 */
package vcf.file.viewer.contactimport.csv.viewer.drawer;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.HashMap;

import drawerconfig.DrawerSettings;

/**
 * A DrawerLayout that keeps DrawerSettings per absolute drawer gravity and applies them while a
 * drawer slides: the drawer's elevation, the scrim colour, and on the content its scale, rounded
 * corners and shadow, each growing with the slide offset.
 */
public class DDrawerLayout extends DrawerLayout {
    /**
     * Raw map; keys must be the boxed int that getDrawerGravity returns, because lookups box that
     * value, and values are DrawerSettings.
     */
    public final HashMap settingsMap = new HashMap();
    public float contrastThreshold;

    public DDrawerLayout(Context context) {
        this(context, null);
    }

    public DDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                applySettings(drawerView, slideOffset);
            }
        });
    }

    public final HashMap getSettings() {
        return settingsMap;
    }

    public final int getDrawerGravity(int gravity) {
        // Resolves START and END against the layout direction, then keeps only the horizontal
        // bits. For example, START in a right-to-left layout becomes RIGHT, and any vertical bits
        // are dropped.
        return GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(this)) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    public final void setContrastThreshold(float threshold) {
        contrastThreshold = threshold;
    }

    public final View findDrawerWithGravity(int gravity) {
        int wanted = getDrawerGravity(gravity);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The first child whose normalised gravity matches wins; null when none does.
            if (getDrawerGravity(((LayoutParams) child.getLayoutParams()).gravity) == wanted) {
                return child;
            }
        }
        return null;
    }

    final void applySettings(View drawerView, float slideOffset) {
        // With no entry for this drawer's gravity, the method returns before changing scrim,
        // elevation or content.
        DrawerSettings settings = (DrawerSettings) settingsMap.get(getDrawerGravity(((LayoutParams) drawerView.getLayoutParams()).gravity));
        if (settings == null) {
            return;
        }
        // The scrim colour belongs to the whole layout, so the drawer that slid last sets it.
        setScrimColor(settings.scrimColor);
        drawerView.setElevation(settings.elevation);
        for (int i = 0; i < getChildCount(); i++) {
            View content = getChildAt(i);
            // Children with NO_GRAVITY are treated as content; drawers carry a gravity and are
            // skipped.
            if (((LayoutParams) content.getLayoutParams()).gravity != Gravity.NO_GRAVITY) {
                continue;
            }
            // Scale shrinks linearly with the offset: contentScale 0.2 gives 0.9 at offset 0.5 and
            // 0.8 fully open.
            float scale = 1.0f - settings.contentScale * slideOffset;
            content.setScaleX(scale);
            content.setScaleY(scale);
            // Elevation grows from 0 when closed to shadowSize when fully open.
            content.setElevation(settings.shadowSize * slideOffset);
            float radius = settings.cornerRadius * slideOffset;
            // Clipping is off at radius 0, so a closed drawer leaves the content unclipped.
            content.setClipToOutline(radius > 0.0f);
            // A new provider on each call captures this offset's radius and builds the outline
            // from the view's current size.
            content.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
        }
    }
}
