/*
 * Row holder for a property card that keeps the whole binding, so PropertyAdapter can set its
 * title and subtitle views.
 */
package app.vcf.files;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.components.AdContainerBinding;

public final class CardHolder extends RecyclerView.ViewHolder
{
    public final AdContainerBinding binding;

    public CardHolder(AdContainerBinding holder)
    {
        // The cast throws ClassCastException unless the binding's root is a CardView.
        super((CardView) holder.root);
        this.binding = holder;
    }
}
