/*
 * Acts on a choice from a file row's popup menu. Delete opens a cancelable Yes/No dialog whose Yes
 * button passes the row position and file to DeleteConfirmListener, while No just cancels. Share
 * sends the file to a system chooser as a vCard content URI.
 */
package app.vcf.files;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import vcf.file.viewer.contactimport.csv.viewer.R;

public final class FileMenuItemListener implements PopupMenu.OnMenuItemClickListener
{
    public final FileAdapter adapter;
    public final File file;
    public final int position;

    public FileMenuItemListener(int position, FileAdapter adapter, File file)
    {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        FileAdapter adapter = this.adapter;
        File file = this.file;
        if (id != R.id.menu_delete)
        {
            if (id == R.id.menu_share)
            {
                adapter.getClass();
                Intrinsics.checkNotNullParameter(file, "file");
                Intent intent = new Intent("android.intent.action.SEND");
                Context context = adapter.context;
                // The authority is the package name plus ".provider"; FileProvider throws
                // IllegalArgumentException if the file lies outside the paths configured for that
                // authority.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                // The "text/vcard" type lets the chooser offer only apps that accept vCard data.
                intent.setType("text/vcard");
                intent.putExtra("android.intent.extra.STREAM", uri);
                // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app
                // read the content URI.
                intent.addFlags(1);
                context.startActivity(Intent.createChooser(intent, "Share File"));
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setMessage("Are you sure you want to delete this item?");
            builder.setCancelable(true);
            builder.setPositiveButton("Yes", new DeleteConfirmListener(this.position, adapter, file));
            builder.setNegativeButton("No", new CancelDialogListener());
            Dialog alert11 = builder.create();
            Intrinsics.checkNotNullExpressionValue(alert11, "create(...)");
            alert11.show();
        }

        // Returns true for every item id, including ids neither branch handles, so the click
        // always counts as consumed.
        return true;
    }
}
