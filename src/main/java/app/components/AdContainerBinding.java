/*
 * Binds the ad include layout: bind finds the FrameLayout and the placeholder text under the given
 * root and wraps them. Kind 18 reuses the same constructor for a property card's title and
 * subtitle, leaving the ad fields null.
 */
package app.components;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import vcf.file.viewer.contactimport.csv.viewer.R;

/**
 * Binding of the screens' ad include (root its RelativeLayout, adContainer the FrameLayout the
 * banner goes into, adArea the placeholder text) and, as kind 18, of a property card (root the
 * card, title and subtitle its texts).
 */
public final class AdContainerBinding {
    public final View root;
    public final Object adContainer;
    public final Object adArea;
    public final Object title;
    public final Object subtitle;
    public final int kind;

    public AdContainerBinding(View root, Object second, Object third, int kind) {
        this.root = root;
        this.kind = kind;
        // Only kind 18 is a card. Any other kind, including the 0 that bind passes, fills the ad
        // fields.
        if (kind == 18) {
            this.title = second;
            this.subtitle = third;
            this.adContainer = null;
            this.adArea = null;
        } else {
            this.adContainer = second;
            this.adArea = third;
            this.title = null;
            this.subtitle = null;
        }
    }

    public static AdContainerBinding bind(View view) {
        // id is updated before each lookup, so the exception names the view that was actually
        // missing. For example, with adContainer present and adArea absent, it reports adArea.
        int id = R.id.adContainer;
        FrameLayout adContainer = ViewBindings.findChildViewById(view, id);
        if (adContainer != null) {
            id = R.id.adArea;
            AppCompatTextView adArea = ViewBindings.findChildViewById(view, id);
            if (adArea != null) {
                return new AdContainerBinding(view, adContainer, adArea, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
