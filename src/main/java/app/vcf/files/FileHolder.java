package app.vcf.files;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.gd;

/**
 * Row holder for a file entry. Its root comes from the binding's v.
 */
public final class FileHolder extends RecyclerView.ViewHolder
{
    public final gd binding;

    public FileHolder(gd holder)
    {
        // The cast throws ClassCastException unless v is a LinearLayoutCompat.
        super((LinearLayoutCompat) holder.v);
        this.binding = holder;
    }
}
