/*
 * Row holder for a contact item that keeps its binding, so binding code can reach the row's child
 * views.
 */
package app.vcf.files;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ContactItemBinding;

public final class ContactHolder extends RecyclerView.ViewHolder
{
    public final ContactItemBinding binding;

    public ContactHolder(ContactItemBinding holder)
    {
        // The cast throws ClassCastException unless the binding's root is a LinearLayout.
        super((LinearLayout) holder.root);
        this.binding = holder;
    }
}
