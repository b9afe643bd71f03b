/*
 * When invoked as a Function0, opens VCFViewerActivity for one entry of a FileAdapter. The entry's
 * path goes under the "filepath" extra, and the call returns Unit. The entry is read from items
 * only when invoke runs, using the stored position. So items must still hold an element at that
 * index, or get throws IndexOutOfBoundsException.
 */
package app.vcf.files;

import android.content.Intent;

import app.models.VcfFileEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import vcf.file.viewer.contactimport.csv.viewer.activities.VCFViewerActivity;

public final class OpenViewerAction implements Function0
{
    /**
     * Selects a branch in invoke, but all three branches build and start the same intent, so every
     * value behaves alike.
     */
    public final int kind;
    public final FileAdapter adapter;
    /**
     * Index into adapter.items of the entry to open.
     */
    public final int position;

    /**
     * Parameter order is adapter, position, kind, which differs from the order of the fields.
     */
    public OpenViewerAction(FileAdapter fileAdapter, int i, int kind)
    {
        this.kind = kind;
        this.adapter = fileAdapter;
        this.position = i;
    }

    @Override
    public final Object invoke()
    {
        switch (this.kind)
        {
            case 0:
            {
                FileAdapter adapter = this.adapter;
                Intent intent = new Intent(adapter.context, (Class<?>) VCFViewerActivity.class);
                intent.putExtra("filepath", ((VcfFileEntry) adapter.items.get(position)).path);
                adapter.context.startActivity(intent);
                return Unit.INSTANCE;
            }

            case 1:
            {
                FileAdapter adapter = this.adapter;
                Intent intent = new Intent(adapter.context, (Class<?>) VCFViewerActivity.class);
                intent.putExtra("filepath", ((VcfFileEntry) adapter.items.get(position)).path);
                adapter.context.startActivity(intent);
                return Unit.INSTANCE;
            }

            default:
            {
                FileAdapter adapter = this.adapter;
                Intent intent = new Intent(adapter.context, (Class<?>) VCFViewerActivity.class);
                intent.putExtra("filepath", ((VcfFileEntry) adapter.items.get(position)).path);
                adapter.context.startActivity(intent);
                return Unit.INSTANCE;
            }
        }
    }
}
