/*
 * Holds the views of the create-VCF screen, built from its layout root. Only the progress overlay,
 * its loading text and the select-all checkbox keep their view types. The other fields are Object,
 * so a caller must cast them back to the types the constructor takes.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.components.AdContainerBinding;

/**
 * Binding of the create screen: the progress overlay (progressBarContactsSpinner) with its text
 * (loadingText), the no-result view (progressBarSearchSpinner), the search card (listLayout) and
 * the select-all box (checkAllCB).
 */
public final class ActivityCreateVcfBinding {
    public final Object root;
    public final Object adContainer;
    public final Object recyclerView;
    public final Object createFile;
    public final Object backButton;
    /**
     * Typed as View, so its visibility can be set without a cast.
     */
    public final View progressBarContactsSpinner;
    public final Object progressBarSearchSpinner;
    public final TextView loadingText;
    public final Object listLayout;
    public final Object searchEditText;
    /**
     * Typed as CheckBox, so its checked state can be read and set without a cast.
     */
    public final CheckBox checkAllCB;

    /**
     * Arguments are stored as given, with no null check, so a missing view shows up only when its
     * field is used.
     */
    public ActivityCreateVcfBinding(RelativeLayout root, AdContainerBinding adContainer, RecyclerView recyclerView, RelativeLayout createFile, ImageView backButton, LinearLayoutCompat progressBarContactsSpinner, LinearLayoutCompat progressBarSearchSpinner, TextView loadingText, CardView listLayout, EditText searchEditText, CheckBox checkAllCB) {
        this.root = root;
        this.adContainer = adContainer;
        this.recyclerView = recyclerView;
        this.createFile = createFile;
        this.backButton = backButton;
        this.progressBarContactsSpinner = progressBarContactsSpinner;
        this.progressBarSearchSpinner = progressBarSearchSpinner;
        this.loadingText = loadingText;
        this.listLayout = listLayout;
        this.searchEditText = searchEditText;
        this.checkAllCB = checkAllCB;
    }
}
