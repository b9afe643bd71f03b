/*
 * RecyclerView adapter that lists VCF file entries, showing each entry's name and details. Each
 * row gets two click handlers bound to its index. The row itself goes to ContactCheckListener. The
 * menu button opens a popup whose share and delete choices reach FileMenuItemListener and
 * DeleteFileAction, and these read and change this adapter's context, title and items.
 * showAdEveryThird keeps a click count between calls and sends every third call through
 * AppHelpers.showLoadingThen.
 */
package app.vcf.files;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FileItemBinding;

import java.io.File;
import java.util.ArrayList;

import app.helpers.AppHelpers;
import app.listeners.ActivityTask;
import app.models.VcfFileEntry;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import vcf.file.viewer.contactimport.csv.viewer.R;

public final class FileAdapter extends RecyclerView.Adapter<FileHolder> {

    /**
     * DeleteFileAction compares this with "Recent Files" to choose between dropping the stored
     * recent path and deleting the file on disk.
     */
    public String title;
    public Context context;
    /**
     * Elements are cast to VcfFileEntry when rows are bound, so an element of any other type fails
     * with ClassCastException.
     */
    public ArrayList items;
    /**
     * Counts calls to showAdEveryThird since the last reset; starting from 0, it is between 0 and
     * 2 after each call returns.
     */
    public int clickCount;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Both listeners capture the index i given here, so later clicks use whatever item sits at
     * that index in items when they run. The options listener also gets a File built from the
     * entry's path at bind time.
     */
    @Override
    public final void onBindViewHolder(FileHolder holder, int i) {
        ArrayList arrayList = this.items;
        String str = ((VcfFileEntry) arrayList.get(i)).path;
        File file = new File(str);
        ((TextView) holder.binding.fileTitle).setText(((VcfFileEntry) arrayList.get(i)).name);
        String details = ((VcfFileEntry) arrayList.get(i)).details;
        ((TextView) holder.binding.fileSubtitle).setText(details);
        ContactCheckListener itemClickListener = new ContactCheckListener(this, i, 1);
        holder.itemView.setOnClickListener(itemClickListener);
        FileOptionsClickListener clickListener = new FileOptionsClickListener(this, holder, file, i);
        ((ImageView) holder.binding.menuButton).setOnClickListener(clickListener);
    }

    @Override
    public final FileHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_item, parent, false);

        // i2 holds the id being checked, so the exception below names the first required child
        // that is missing. fileFrame, image and image2 are only checked for presence and are not
        // passed to the binding.
        int i2 = R.id.fileFrame;
        if (((RelativeLayout) ViewBindings.findChildViewById(view, R.id.fileFrame)) != null) {
            i2 = R.id.image;
            if (((ImageView) ViewBindings.findChildViewById(view, R.id.image)) != null) {
                i2 = R.id.image2;
                if (((ImageView) ViewBindings.findChildViewById(view, R.id.image2)) != null) {
                    i2 = R.id.fileTitle;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.fileTitle);
                    if (textView != null) {
                        i2 = R.id.fileSubtitle;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.fileSubtitle);
                        if (textView2 != null) {
                            i2 = R.id.menuButton;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.menuButton);
                            if (imageView != null) {
                                return new FileHolder(new FileItemBinding((LinearLayoutCompat) view, textView, textView2, imageView, 2));
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs function0 at once on the first and second calls. On the third it wraps function0 in an
     * ActivityTask and hands it to AppHelpers.showLoadingThen, with the boolean stored under key,
     * which is false when absent. Example: from clickCount 0, calls one and two raise it to 1 and
     * 2 and invoke function0 directly. Call three raises it to 3, takes the showLoadingThen path
     * and resets it to 0.
     */
    public final void showAdEveryThird(String key, Function0 function0) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = context.getSharedPreferences("SHARED_PREF_FILE_NAME", 0);
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(...)");
        preferences.edit();
        int i = this.clickCount + 1;
        this.clickCount = i;
        if (i >= 3) {
            AppHelpers.showLoadingThen(context, preferences.getBoolean(key, false), new ActivityTask(function0, 3));
            this.clickCount = 0;
        }
        else {
            function0.invoke();
        }
    }
}
