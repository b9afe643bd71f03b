/*
 * Shows each ContactItem of items as one row of contact_item, filling its checkbox from selected
 * and its photo, name and phone views from the item's vCard. onCreateViewHolder inflates the row
 * and checks for each required child view before wrapping them in a ContactItemBinding held by a
 * ContactHolder. onBindViewHolder then reads items by position for every field. Both click
 * listeners receive this adapter and the bound position, so they act on the same items list the
 * rows show. Rows are recycled, so each bind must overwrite or clear every view it touches.
 */
package app.vcf.files;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ezvcard.VCard;
import ezvcard.property.Photo;
import ezvcard.property.Telephone;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ContactItemBinding;
import model.ContactItem;
import app.utils.TextJoiner;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import vcf.file.viewer.contactimport.csv.viewer.R;

/**
 * Lists the contacts parsed from a vCard. Each row has a checkbox, a photo, a name and the phone
 * numbers.
 */
public final class VCardContactAdapter extends RecyclerView.Adapter<ContactHolder>
{
    public Context context;
    /**
     * Read by position on every count and bind, so it must be set before the RecyclerView first
     * asks for it and must not be null.
     */
    public ArrayList<ContactItem> items;
    public static VCard card;

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    /**
     * i is the position at bind time; each field calls items.get(i) again rather than keeping the
     * item in a variable.
     */
    @Override
    public final void onBindViewHolder(ContactHolder holder, final int i)
    {
        ((CheckBox) holder.binding.checkBox).setChecked(((ContactItem) items.get(i)).selected);

        // Logging only. A missing card here is caught and does not stop the bind.
        try {
            Log.d("TAG", "onBindViewHolder:" + ((ContactItem) items.get(i)).vCard.getProperties());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every field below sits in its own try block, so a failure in one still lets the rest of
        // the row fill in.
        try {
            // Reads the first photo. Without a photo the exception is only logged and the image is
            // cleared, so a recycled row shows no other contact's photo.
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(((Photo) ((ContactItem) items.get(i)).vCard.getPhotos().get(0)).getData(), 0, ((Photo) ((ContactItem) items.get(i)).vCard.getPhotos().get(0)).getData().length);
            ((ImageView) holder.binding.photo).setImageBitmap(decodeByteArray);
        }
        catch (Exception e)
        {
            ((ImageView) holder.binding.photo).setImageDrawable(null);
            e.printStackTrace();
            e.printStackTrace();
        }

        // With no formatted name, getFormattedName() returns null and getValue() throws, so the
        // name view keeps the text the recycled row showed before.
        try {
            ((AppCompatTextView) holder.binding.nameText).setText(((ContactItem) items.get(i)).vCard.getFormattedName().getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Numbers are joined one per line. A number with null text throws and is logged, leaving
        // the field unchanged.
        try {
            // A null list fails the check below and is caught, so the phones text is left as it
            // was.
            List<Telephone> telephoneNumbers = ((ContactItem) items.get(i)).vCard.getTelephoneNumbers();
            Intrinsics.checkNotNull(telephoneNumbers);
            String join = TextJoiner.join(telephoneNumbers, "\n", null, null, new TelephoneTextMapper(), 30);
            ((AppCompatTextView) holder.binding.phonesText).setText(join);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((CheckBox) holder.binding.checkBox).setOnClickListener(new VcfItemClickListener(this, i, 0));
        // These are set on every bind so a recycled row never keeps listeners for its old
        // position; the last argument tells the checkbox (0) from the whole row (1).
        holder.itemView.setOnClickListener(new VcfItemClickListener(this, i, 1));
    }

    @Override
    public final ContactHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item, parent, false);

        // id tracks the view being checked, so the exception names the first one missing from
        // contact_item.
        int id = R.id.checkBox;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.checkBox);
        if (checkBox != null) {
            id = R.id.frame;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.frame) != null) {
                id = R.id.iv_start_icon;
                if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_start_icon) != null) {
                    id = R.id.nameText;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.nameText);
                    if (appCompatTextView != null) {
                        id = R.id.phonesText;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.phonesText);
                        if (appCompatTextView2 != null) {
                            id = R.id.photo;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.photo);
                            if (imageView != null) {
                                // frame and iv_start_icon must exist but are not kept; the root
                                // itself must be a LinearLayout, or this cast throws.
                                return new ContactHolder(new ContactItemBinding((LinearLayout) view, checkBox, appCompatTextView, appCompatTextView2, imageView, 4));
                            }
                        }
                    }
                }
            }
        }

        // Example: if phonesText is missing, the chain stops after id was set to R.id.phonesText,
        // so the message ends with that view's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
