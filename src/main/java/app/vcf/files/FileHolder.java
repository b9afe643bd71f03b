package app.vcf.files;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FileItemBinding;

/**
 * Row holder for a file entry. Its root comes from the binding's root.
 */
public final class FileHolder extends RecyclerView.ViewHolder
{
    public final FileItemBinding binding;

    public FileHolder(FileItemBinding holder)
    {
        // The cast throws ClassCastException unless root is a LinearLayoutCompat.
        super((LinearLayoutCompat) holder.root);
        this.binding = holder;
    }
}
