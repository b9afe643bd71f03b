/*
 * Row holder that keeps a ServiceHolder binding, so adapter code can reach the row's child views.
 */
package app.vcf.files;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.holders.ServiceHolder;

public final class LinearHolder extends RecyclerView.ViewHolder
{
    public final ServiceHolder binding;

    public LinearHolder(ServiceHolder holder)
    {
        // The cast throws ClassCastException unless the binding's root is a LinearLayoutCompat.
        super((LinearLayoutCompat) holder.root);
        this.binding = holder;
    }
}
