/*
 * Opens VCFfilesActivity in each of its three list modes, chosen by the minetype extra, and drives
 * rows through the RecyclerView. The modes are recent paths stored in Paper under mrecent, files
 * in the external VCFfiles dir, and .vcf rows from a stub MediaStore provider. open waits for
 * loading to finish and lays out the list so rows exist, and deleteRow walks the popup menu and
 * the confirm dialog. Each test then checks the adapter count, the row titles, the started intents
 * and the files left on disk.
 */
package app.vcf.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.paperdb.Paper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import vcf.file.viewer.contactimport.csv.viewer.R;
import vcf.file.viewer.contactimport.csv.viewer.TestSupport;
import vcf.file.viewer.contactimport.csv.viewer.activities.VCFViewerActivity;
import vcf.file.viewer.contactimport.csv.viewer.activities.VCFfilesActivity;

/**
 * Robolectric supplies the activity, content provider, popup and dialog shadows that these tests
 * drive.
 */
@RunWith(RobolectricTestRunner.class)
public class VCFfilesActivityTest {
    /** MediaStore's files table with one .vcf and one other file. */
    public static class MediaFiles extends TestSupport.QueryProvider {
        /**
         * Set by each test before the list loads; pointing it at a non-vcf path leaves no matching
         * rows.
         */
        static String vcf;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor rejects rows whose length differs from the column count, so the
            // activity's projection must have four columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{vcf, "shared", "2048", "0"});
            cursor.addRow(new Object[]{"/sdcard/notes.txt", "notes", "10", "0"});
            return cursor;
        }
    }

    private static File file(File dir, String name) throws Exception {
        dir.mkdirs();
        // Each file holds a minimal vCard so that it exists with real content.
        return Files.write(new File(dir, name).toPath(), "BEGIN:VCARD\r\nEND:VCARD\r\n".getBytes()).toFile();
    }

    private static VCFfilesActivity open(String type) {
        TestSupport.startProcess();
        VCFfilesActivity activity = Robolectric.buildActivity(VCFfilesActivity.class, new Intent().putExtra("minetype", type)).setup().get();
        // The progress bar going GONE marks the end of the background load.
        TestSupport.waitFor(() -> ((View) activity.getBinding().progressBar).getVisibility() == View.GONE);
        RecyclerView list = (RecyclerView) activity.getBinding().recyclerView;
        // Without a measure and layout pass the RecyclerView creates no child views, and
        // getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(type, ((TextView) activity.getBinding().titleView).getText().toString());
        return activity;
    }

    private static String title(VCFfilesActivity activity, int row) {
        return ((TextView) ((RecyclerView) activity.getBinding().recyclerView).getChildAt(row).findViewById(R.id.fileTitle)).getText().toString();
    }

    private static void deleteRow(VCFfilesActivity activity, int row) {
        ((RecyclerView) activity.getBinding().recyclerView).getChildAt(row).findViewById(R.id.menuButton).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu item is clicked through the shadow listener, then the confirm dialog's positive
        // button is pressed.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the posted list update run before the caller checks the count.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void recentFilesListOpensAndForgets() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File first = file(cache, "abc}123.VCF");
        File second = file(cache, "team}9.vcf");
        File twin = file(cache, "abc}456.vcf");
        File users = file(new File(RuntimeEnvironment.getApplication().getFilesDir(), "a"), "list.vcf");
        File usersTwin = file(new File(RuntimeEnvironment.getApplication().getFilesDir(), "b"), "list.vcf");
        Paper.init(RuntimeEnvironment.getApplication());
        // Six stored paths, one of them missing on disk and several whose titles clash.
        Paper.book().write("mrecent", new ArrayList<>(Arrays.asList(users.getPath(), usersTwin.getPath(), first.getPath(), second.getPath(), twin.getPath(), "/gone.vcf")));

        VCFfilesActivity activity = open("Recent Files");
        // Only three of the five existing files are listed. The cache twin, whose title would also
        // read abc.vcf, is deleted from disk, while the list.vcf twin outside the cache stays.
        assertEquals(3, activity.fileAdapter.getItemCount());
        // A title drops the part from the brace up to the dot and lowercases the extension, so
        // abc}123.VCF shows as abc.vcf.
        assertEquals("team.vcf", title(activity, 0));
        assertEquals("abc.vcf", title(activity, 1));
        assertFalse(twin.exists());
        assertTrue(usersTwin.exists());

        ((RecyclerView) activity.getBinding().recyclerView).getChildAt(1).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(VCFViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // Tapping the abc row opens the viewer with the path of abc}123.VCF, the surviving file.
        assertEquals(first.getAbsolutePath(), viewer.getStringExtra("filepath"));

        // Deleting from the recent list only removes the path from mrecent; the file itself stays
        // on disk.
        deleteRow(activity, 0);
        assertEquals(2, activity.fileAdapter.getItemCount());
        assertTrue(second.exists());
        assertFalse(((ArrayList<?>) Paper.book().read("mrecent")).contains(second.getPath()));
    }

    @Test
    public void savedFilesListSharesAndDeletes() throws Exception {
        File saved = file(RuntimeEnvironment.getApplication().getExternalFilesDir("VCFfiles"), "VCFFile1.vcf");
        VCFfilesActivity activity = open("Saved File");
        assertEquals("VCFFile1.vcf", title(activity, 0));

        ((RecyclerView) activity.getBinding().recyclerView).getChildAt(0).findViewById(R.id.menuButton).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_share));
        // Share starts a chooser; the wrapped send intent's stream Uri uses the app's FileProvider
        // authority.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("vcf.file.viewer.contactimport.csv.viewer.provider", stream.getAuthority());

        deleteRow(activity, 0);
        // In this mode delete removes the file itself as well as the row.
        assertFalse(saved.exists());
        assertEquals(0, activity.fileAdapter.getItemCount());
    }

    @Test
    public void vcfFilesListAndTheEmptyList() throws Exception {
        MediaFiles.vcf = file(RuntimeEnvironment.getApplication().getFilesDir(), "shared.vcf").getPath();
        // The stub is registered under the media authority, so the activity's MediaStore query
        // reaches it.
        Robolectric.setupContentProvider(MediaFiles.class, "media");
        VCFfilesActivity activity = open("VCF Files");
        assertEquals(1, activity.fileAdapter.getItemCount());
        // Only the .vcf row is listed, titled by the provider's name column, not by the file name.
        assertEquals("shared", title(activity, 0));

        MediaFiles.vcf = "/sdcard/none.txt";
        VCFfilesActivity empty = open("VCF Files");
        // With no matching rows the empty view shows the No File Found text.
        assertEquals(View.VISIBLE, ((View) empty.getBinding().emptyView).getVisibility());
        assertEquals("No File Found", ((TextView) empty.getBinding().emptyText).getText().toString());
    }
}
