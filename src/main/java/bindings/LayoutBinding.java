/*
 * Holds the views of one of two screens in a single set of fields; each user reads only the fields
 * its screen fills, and the others stay null. The seven-argument constructor serves the main
 * screen's toolbar and fills only frameView, actionView and the five icons. inflate builds the
 * vCard viewer screen and leaves frameView and the icons null. The reader must cast each Object
 * field back to the type the constructor received, as DrawerStateListener does with frameView and
 * actionView.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.components.AdContainerBinding;
import vcf.file.viewer.contactimport.csv.viewer.R;

/**
 * Binding merged by shape: the main screen's content (frameView the ad frame, actionView the header
 * image, and the five menu icons) and the vCard viewer screen (root, backButton, adBinding,
 * actionView the import card, emptyView, progressBar, recyclerView).
 */
public final class LayoutBinding {
    public final View root;
    public final View backButton;
    public final AdContainerBinding adBinding;
    public final Object frameView;
    public final Object actionView;
    public final Object emptyView;
    public final Object progressBar;
    public final Object recyclerView;
    public final Object firstIcon;
    public final Object secondIcon;
    public final Object thirdIcon;
    public final Object fourthIcon;
    public final Object fifthIcon;

    /**
     * The fourth argument goes to actionView, so it sits between the second and third icons rather
     * than in field order.
     */
    public LayoutBinding(FrameLayout frameView, AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView actionView, AppCompatImageView thirdIcon, AppCompatImageView fourthIcon, AppCompatImageView fifthIcon) {
        this(null, null, null, frameView, actionView, null, null, null, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon);
    }

    /**
     * Stores each argument as given, with no null checks.
     */
    public LayoutBinding(View root, View backButton, AdContainerBinding adBinding, Object frameView, Object actionView, Object emptyView, Object progressBar, Object recyclerView, Object firstIcon, Object secondIcon, Object thirdIcon, Object fourthIcon, Object fifthIcon) {
        this.root = root;
        this.backButton = backButton;
        this.adBinding = adBinding;
        this.frameView = frameView;
        this.actionView = actionView;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
    }

    /** Inflates the vCard viewer screen. */
    public static LayoutBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the root is later cast to RelativeLayout, so
        // the layout's root must be one.
        View view = inflater.inflate(R.layout.activity_vcf_viewer, null, false);
        // id always names the view being looked up, so when a lookup fails the exception reports
        // that view.
        int id = R.id.ad_container;
        View adInclude = ViewBindings.findChildViewById(view, id);
        if (adInclude != null) {
            // The ad include is bound through its own binding, starting from the include's root
            // view.
            AdContainerBinding adBinding = AdContainerBinding.bind(adInclude);
            id = R.id.back1;
            AppCompatImageView backButton = ViewBindings.findChildViewById(view, id);
            if (backButton != null) {
                id = R.id.import_card;
                CardView importCard = ViewBindings.findChildViewById(view, id);
                if (importCard != null) {
                    id = R.id.empty_layout;
                    LinearLayoutCompat emptyView = ViewBindings.findChildViewById(view, id);
                    if (emptyView != null) {
                        id = R.id.pb;
                        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                        if (progressBar != null) {
                            id = R.id.vcf_rv;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                // importCard is stored as actionView; frameView and the five icons
                                // stay null.
                                return new LayoutBinding((RelativeLayout) view, backButton, adBinding, null, importCard, emptyView, progressBar, recyclerView, null, null, null, null, null);
                            }
                        }
                    }
                }
            }
        }
        // Example: with empty_layout missing, the chain stops while id is R.id.empty_layout, and
        // the message ends with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
