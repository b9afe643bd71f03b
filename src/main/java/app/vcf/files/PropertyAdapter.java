/*
 * RecyclerView adapter that shows one card per PropertyItem. The title comes from the property
 * name and the subtitle is the property value. Names that contain a formatted-name or
 * structured-name marker get the titles "Name" or "Full Name". Any other name is shown as it is.
 */
package app.vcf.files;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.components.AdContainerBinding;
import app.models.PropertyItem;
import androidx.viewbinding.ViewBindings;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import vcf.file.viewer.contactimport.csv.viewer.R;

public final class PropertyAdapter extends RecyclerView.Adapter<CardHolder>
{
    /**
     * Each element must be a non-null PropertyItem; a null fails the check in onBindViewHolder and
     * any other type fails the cast.
     */
    public ArrayList items;

    @Override
    public final int getItemCount()
    {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(CardHolder holder, int i)
    {
        Object item = items.get(i);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        PropertyItem propertyItem = (PropertyItem) item;
        String input = propertyItem.name;
        // Lowercasing with Locale.ROOT makes the match ignore case without depending on the device
        // locale.
        String lowerCase = input.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // The "formatt" test runs first, so a name containing both substrings gets "Name".
        // Example: "FORMATTED_NAME" lowercases to "formatted_name", which contains "formatt", so
        // its title is "Name". "StructuredName" becomes "structuredname" and gets "Full Name".
        if (StringsKt.contains(lowerCase, "formatt", false))
        {
            ((TextView) holder.binding.title).setText("Name");
        }
        else
        {
            String lowerCase2 = input.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
            if (StringsKt.contains(lowerCase2, "structure", false))
            {
                ((TextView) holder.binding.title).setText("Full Name");
            }
            else
            {
                ((TextView) holder.binding.title).setText(input);
            }
        }
        ((TextView) holder.binding.subtitle).setText(propertyItem.value);
    }

    @Override
    public final CardHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.property_item, parent, false);

        // viewId holds the child being looked up, so the exception names the first missing one.
        // The inflated root must be a CardView for the cast here and in CardHolder to succeed.
        int viewId = R.id.title;
        TextView titleView = (TextView) ViewBindings.findChildViewById(itemView, R.id.title);
        if (titleView != null)
        {
            viewId = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(itemView, R.id.subtitle);
            if (subtitle != null)
                return new CardHolder(new AdContainerBinding((CardView) itemView, titleView, subtitle, 18));
        }

        String resourceName = itemView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
