/*
 * Handles the Yes button of the delete confirmation dialog. It reads a stored flag and passes it,
 * with a DeleteFileAction for the chosen row and file, to AppHelpers.showLoadingThen. The row
 * position and file are fixed when this listener is built, not looked up again when the button is
 * pressed.
 */
package app.vcf.files;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.io.File;

import app.helpers.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener
{
    public final FileAdapter adapter;
    public final int position;
    public final File file;

    public DeleteConfirmListener(int position, FileAdapter adapter, File file)
    {
        this.adapter = adapter;
        this.position = position;
        this.file = file;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        FileAdapter adapter = this.adapter;

        Context context = adapter.context;
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = context.getSharedPreferences("SHARED_PREF_FILE_NAME", 0);
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(...)");
        preferences.edit();
        // The flag comes from the "Int_MenuDelete" key and is false when that key was never
        // stored.
        AppHelpers.showLoadingThen(context, preferences.getBoolean("Int_MenuDelete", false), new DeleteFileAction(position, adapter, file));
    }
}
