/*
 * Bundles the views of the contact details screen so callers reach them without repeated lookups;
 * the constructor stores each one as given. The fields are typed Object, so each reader casts back
 * to the type the constructor took, for example nameView to TextView and propertiesList to
 * RecyclerView. Nothing here checks for null, so whoever builds it must find each view first.
 */
package bindings;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.components.AdContainerBinding;

/** Binding of the contact details screen (activity_results_view). */
public final class ResultsViewHolder {
    public final Object root;
    public final Object adView;
    public final Object urlCard;
    public final Object emailCard;
    public final Object nameView;
    public final Object profileImage;
    public final Object propertiesList;
    public final Object callCard;

    public ResultsViewHolder(LinearLayoutCompat root, AdContainerBinding adView, CardView urlCard, CardView emailCard, TextView nameView, AppCompatImageView profileImage, RecyclerView propertiesList, CardView callCard) {
        this.root = root;
        this.adView = adView;
        this.urlCard = urlCard;
        this.emailCard = emailCard;
        this.nameView = nameView;
        this.profileImage = profileImage;
        this.propertiesList = propertiesList;
        this.callCard = callCard;
    }
}
