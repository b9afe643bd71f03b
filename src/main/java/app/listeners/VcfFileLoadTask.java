/*
 * Fills a VCFfilesActivity's file list in two passes that share the activity's files, fileNames
 * and recentPaths lists. Mode 0 collects entries, either from stored recent paths or, for other
 * types, from a MediaStore query plus the activity's directory search. It then posts a new task in
 * mode 1 through activity.mainHandler, so the view work runs on that handler's thread only after
 * collection has finished. The second pass hides the progress bar and either shows the empty state
 * or reverses the list and binds a FileAdapter to the RecyclerView.
 */
package app.listeners;

import android.view.View;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.paperdb.Paper;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.vcf.files.FileAdapter;
import app.components.AdContainerBinding;
import holders.ResultsViewHolder;
import app.models.VcfFileEntry;
import vcf.file.viewer.contactimport.csv.viewer.activities.VCFfilesActivity;

/**
 * Mode 0 collects the file entries, then posts mode 1, which shows them in the list.
 */
public final class VcfFileLoadTask implements Runnable {
    public final int mode;
    public final VCFfilesActivity activity;

    public VcfFileLoadTask(VCFfilesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VCFfilesActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // Only "Recent Files" reads the saved path list. Any other mimeType takes the else
                // branch, which queries MediaStore only for "VCF Files" but always calls
                // searchDirectory.
                if ("Recent Files".equals(activity.mimeType)) {
                    // Paper.init must run before Paper.book(). When the key "mrecent" is absent,
                    // read returns the supplied empty ArrayList and the loop runs zero times.
                    Paper.init(activity);
                    Object stored = Paper.book().read("mrecent", new ArrayList());
                    activity.recentPaths = (List) stored;
                    Log.d("TAG", "listrecvent:" + activity.recentPaths.size());
                    // Paths whose file no longer exists are skipped but stay in recentPaths.
                    int count = activity.recentPaths.size();
                    for (int i = 0; i < count; i++) {
                        String recentPath = (String) activity.recentPaths.get(i);
                        File file = new File(recentPath);
                        if (file.exists()) {
                            String path = file.getPath();
                            String name;
                            // Paths containing "VCFFile" keep their file name. Others are renamed
                            // to the text before the first '}', plus a dot and the lowercased
                            // extension. Example: "Work}123.VCF" splits into "Work" and "123.VCF",
                            // giving "Work." plus "vcf", which is "Work.vcf".
                            if (path.contains("VCFFile")) {
                                name = file.getName();
                            } else {
                                String fileName = file.getName();
                                // A limit of -1 keeps trailing empty pieces, so a name ending in
                                // '}' still splits cleanly.
                                String[] parts = fileName.split("\\}", -1);
                                String baseName = parts.length > 0 ? parts[0] : "VCF File";
                                StringBuilder builder = new StringBuilder().append(baseName).append('.');
                                int dotIndex = fileName.lastIndexOf('.');
                                String extension;
                                // Without a dot the extension is empty, so "notes}x" becomes
                                // "notes." with a trailing dot.
                                if (dotIndex == -1) {
                                    extension = "";
                                } else {
                                    extension = fileName.substring(dotIndex + 1).toLowerCase(Locale.ROOT);
                                }
                                name = builder.append(extension).toString();
                            }
                            ArrayList fileNames = activity.fileNames;
                            // fileNames removes duplicates by display name: the first path in
                            // recentPaths order that produces a name is listed, and later ones
                            // with the same name are not.
                            if (!fileNames.contains(name)) {
                                fileNames.add(name);
                                String absolutePath = file.getAbsolutePath();
                                long length = file.length();
                                long lastModified = file.lastModified();
                                String sizeText = VCFfilesActivity.formatFileSize(length);
                                Locale locale = Locale.getDefault();
                                // Formats the date as a two-digit day, two-digit month and
                                // four-digit year, separated by hyphens, in the default locale and
                                // time zone.
                                DateFormat format = new SimpleDateFormat("dd-MM-yyyy", locale);
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(lastModified);
                                String date = format.format(calendar.getTime());
                                VcfFileEntry entry = new VcfFileEntry(absolutePath, name, sizeText, date);
                                activity.files.add(entry);
                            } else if (activity.getCacheDir().equals(file.getParentFile())) {
                                // A picked file's cache copy whose display name is already listed is
                                // removed from storage; the user's own files are only left out.
                                file.delete();
                            }
                        }
                    }
                } else {
                    if ("VCF Files".equals(activity.mimeType)) {
                        // Indices 0 to 2 below read _data, title and _size in this order. The date
                        // comes from File.lastModified rather than from the query.
                        String[] projection = {"_data", "title", "_size", "date_modified"};
                        Cursor cursor = activity.getContentResolver()
                                .query(MediaStore.Files.getContentUri("external"), projection, null, null, null);
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                String data = cursor.getString(0);
                                String title = cursor.getString(1);
                                String sizeValue = cursor.getString(2);
                                if (data.endsWith(".vcf")) {
                                    // Long.parseLong throws NumberFormatException if the size
                                    // column is null or not numeric.
                                    String sizeText = VCFfilesActivity.formatFileSize(Long.parseLong(sizeValue));
                                    File file = new File(data);
                                    // File.lastModified returns 0 when the path cannot be read,
                                    // which yields the epoch date in the list.
                                    long lastModified = file.lastModified();
                                    Locale locale = Locale.getDefault();
                                    DateFormat format = new SimpleDateFormat("dd-MM-yyyy", locale);
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeInMillis(lastModified);
                                    String date = format.format(calendar.getTime());
                                    Log.e("TAG", "get_vcfFiles: " + file.getName() + " ");
                                    VcfFileEntry entry = new VcfFileEntry(data, title, sizeText, date);
                                    activity.files.add(entry);
                                }
                            }
                            cursor.close();
                        }
                    }
                    // Runs for every type other than "Recent Files", after the MediaStore query
                    // when that query applies.
                    activity.searchDirectory();
                }
                // Posting a new task with mode 1, rather than touching views here, keeps all view
                // changes on the main handler.
                activity.mainHandler.post(new VcfFileLoadTask(activity, 1));
                return;
            }
            default: {
                ((ProgressBar) activity.getBinding().progressBar).setVisibility(View.GONE);
                // With nothing collected, the empty view and the "No File Found" text are shown,
                // and the ad container's root is hidden.
                if (activity.files.size() == 0) {
                    ((LinearLayoutCompat) activity.getBinding().emptyView).setVisibility(View.VISIBLE);
                    ((TextView) activity.getBinding().emptyText).setText("No File Found");
                    ((RelativeLayout) ((AdContainerBinding) activity.getBinding().adBinding).root).setVisibility(View.GONE);
                } else {
                    ResultsViewHolder binding = activity.getBinding();
                    // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the layout is
                    // not reversed.
                    LinearLayoutManager manager = new LinearLayoutManager(activity, 1, false);
                    ((RecyclerView) binding.recyclerView).setLayoutManager(manager);
                    ((RecyclerView) activity.getBinding().recyclerView).setHasFixedSize(true);
                    ArrayList files = activity.files;
                    // Reverses activity.files in place, so the last collected entry is shown
                    // first. The adapter receives the same list, so the reversed order persists in
                    // the activity.
                    Collections.reverse(files);
                    ArrayList data = activity.files;
                    String type = activity.mimeType;
                    // The adapter's context, items and title are set directly, and items refers to
                    // the activity's own list rather than a copy.
                    FileAdapter fileAdapter = new FileAdapter();
                    fileAdapter.context = activity;
                    fileAdapter.items = data;
                    fileAdapter.title = type;
                    activity.fileAdapter = fileAdapter;
                    ResultsViewHolder listBinding = activity.getBinding();
                    FileAdapter currentAdapter = activity.fileAdapter;
                    ((RecyclerView) listBinding.recyclerView).setAdapter(currentAdapter);
                }
                return;
            }
        }
    }
}
