/*
 * Opens the card_menu popup for one file row when its menu button is tapped. The row's position
 * and file are passed on unchanged to FileMenuItemListener, which handles the chosen item.
 */
package app.vcf.files;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import java.io.File;

import vcf.file.viewer.contactimport.csv.viewer.R;

public final class FileOptionsClickListener implements View.OnClickListener
{
    public final FileAdapter adapter;
    public final FileHolder holder;
    public final File file;
    public final int position;

    public FileOptionsClickListener(FileAdapter adapter, FileHolder holder, File file, int position)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        FileAdapter adapter = this.adapter;
        // The popup is anchored to the menu button held by the row's binding, so the clicked view
        // v is not consulted.
        PopupMenu popupMenu = new PopupMenu(adapter.context, (ImageView) holder.binding.menuButton);
        popupMenu.getMenuInflater().inflate(R.menu.card_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new FileMenuItemListener(position, adapter, file));
        popupMenu.show();
    }
}
