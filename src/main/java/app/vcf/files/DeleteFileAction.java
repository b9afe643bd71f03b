/*
 * Carries out a confirmed delete for one row of a FileAdapter. In the adapter titled "Recent
 * Files" it only drops the entry's path from the list stored under "mrecent" in Paper storage, and
 * the file stays on disk. In any other adapter it deletes the file itself. Either way the entry
 * then leaves the adapter's items, and the adapter is told which row was removed.
 */
package app.vcf.files;

import android.content.Context;

import io.paperdb.Paper;

import java.io.File;
import java.util.ArrayList;

import app.models.VcfFileEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteFileAction implements Function0
{
    public final FileAdapter adapter;
    public final int position;
    public final File file;

    public DeleteFileAction(int position, FileAdapter adapter, File file)
    {
        this.adapter = adapter;
        this.position = position;
        this.file = file;
    }

    @Override
    public final Object invoke()
    {
        FileAdapter adapter = this.adapter;
        boolean equalTo = Intrinsics.areEqual(adapter.title, "Recent Files");
        ArrayList items = adapter.items;
        int position = this.position;
        if (equalTo)
        {
            String str = ((VcfFileEntry) items.get(position)).path;
            Context context = adapter.context;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(str, "path");
            // Paper must be initialised with a context before book() is used; a missing "mrecent"
            // key reads as the empty default list.
            Paper.init(context);
            ArrayList arrayList = (ArrayList) Paper.book().read("mrecent", new ArrayList());
            if (arrayList == null) arrayList = new ArrayList();
            if (arrayList.contains(str)) arrayList.remove(str);
            Paper.book().write("mrecent", arrayList);
        }
        else file.delete();

        // Items is changed before notifyItemRemoved, so getItemCount already matches the removal
        // RecyclerView is told about.
        items.remove(items.get(position));
        adapter.notifyItemRemoved(position);

        return Unit.INSTANCE;
    }
}
