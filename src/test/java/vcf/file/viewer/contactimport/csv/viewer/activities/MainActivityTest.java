/*
 * Exercises the main screen's icons, back handling, the file picker flow, contact-permission
 * requests and the drawer. Each test starts from a fresh process setup and a MainActivity built
 * through a kept controller. The tests read started intents and toasts from Robolectric's shadows
 * and check toolbar state through content(). PickedFileProvider serves one picked file from a
 * static field, so tests can swap its content or delete it to force a failed copy.
 */
package vcf.file.viewer.contactimport.csv.viewer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.view.GravityCompat;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import analytics.AnalyticsHolder;
import bindings.LayoutBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import vcf.file.viewer.contactimport.csv.viewer.R;
import vcf.file.viewer.contactimport.csv.viewer.TestSupport;
import vcf.file.viewer.contactimport.csv.viewer.drawer.DDrawerLayout;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so a test can move the activity through pause, stop and start.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        TestSupport.startProcess();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private LayoutBinding content() {
        // The toolbar binding is read as a LayoutBinding, whose frameView and actionView the tests
        // compare for visibility.
        return (LayoutBinding) main.getBinding().toolbar;
    }

    @Test
    public void iconOpensItsListAndBackShowsExitDialog() {
        main.findViewById(R.id.saved_icon).performClick();
        Intent saved = shadowOf(main).getNextStartedActivity();
        assertEquals(VCFfilesActivity.class.getName(), saved.getComponent().getClassName());
        assertEquals("Saved File", saved.getStringExtra("minetype"));
        // Each icon also records an analytics event, and the last entry of events carries its
        // name.
        assertEquals("savedBtn", AnalyticsHolder.instance.a.events.get(AnalyticsHolder.instance.a.events.size() - 1).name);
        main.findViewById(R.id.recent_icon).performClick();
        assertEquals("Recent Files", shadowOf(main).getNextStartedActivity().getStringExtra("minetype"));

        // With the drawer closed, back shows the exit dialog and switches the toolbar to
        // actionView.
        main.getOnBackPressedDispatcher().onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals(View.VISIBLE, ((View) content().actionView).getVisibility());
        exit.findViewById(R.id.rate_card).performClick();
        // The rate card opens the store's market URI for this package and closes the dialog.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(exit.isShowing());
        // The toolbar switches back only after the main looper runs, so frameView is checked after
        // idling.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, ((View) content().frameView).getVisibility());
        assertEquals(View.GONE, ((View) content().actionView).getVisibility());

        main.getOnBackPressedDispatcher().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_card).performClick();
        assertTrue(main.isFinishing());
    }

    /** Serves one picked .vcf, under its own name, at content://picked/. */
    public static class PickedFileProvider extends TestSupport.QueryProvider {
        /**
         * Static because Robolectric creates the provider instance itself. A test sets the file
         * before registering the provider, and deleting the file makes openFile throw
         * FileNotFoundException.
         */
        static File file;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only _display_name is returned, whatever projection is asked for, so the activity
            // takes the picked file's name from here.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name"});
            cursor.addRow(new Object[]{file.getName()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "text/x-vcard";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Test
    public void openIconCopiesThePickedFileAndOpensIt() throws Exception {
        // A minimal vCard with CRLF line endings, compared byte for byte with the copy.
        byte[] card = "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Ann Lee\r\nEND:VCARD\r\n".getBytes(StandardCharsets.UTF_8);
        PickedFileProvider.file = new File(main.getFilesDir(), "contacts.backup.vcf");
        Files.write(PickedFileProvider.file.toPath(), card);
        Robolectric.setupContentProvider(PickedFileProvider.class, "picked");
        // Maps the vcf extension so a lookup by extension yields text/x-vcard, the type the picker
        // intent is checked for.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("vcf", "text/x-vcard");

        main.findViewById(R.id.open_icon).performClick();
        assertEquals("vcfViewerBtn", AnalyticsHolder.instance.a.events.get(AnalyticsHolder.instance.a.events.size() - 1).name);
        // The open icon starts a chooser for a result, and the chooser wraps a GET_CONTENT picker.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        Intent picker = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("text/x-vcard", picker.getType());

        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked/1")));
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(VCFViewerActivity.class.getName(), viewer.getComponent().getClassName());
        File copy = new File(viewer.getStringExtra("filepath"));
        assertEquals(main.getCacheDir(), copy.getParentFile());
        // The copy's name is cut at the first dot and followed by '}': contacts.backup.vcf gives a
        // name starting contacts}, not contacts.backup, and ending .vcf.
        assertTrue(copy.getName().startsWith("contacts}") && copy.getName().endsWith(".vcf"));
        assertTrue(Arrays.equals(card, Files.readAllBytes(copy.toPath())));

        main.findViewById(R.id.open_icon).performClick();
        chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        // A cancelled result arriving while the activity is stopped shows no toast; the No file
        // selected! message appears only once the activity starts again.
        controller.pause().stop();
        shadowOf(main).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getTextOfLatestToast());
        controller.start();
        assertEquals("No file selected!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aOneLetterNameOpensAndAFailedCopyStaysHere() throws Exception {
        PickedFileProvider.file = new File(main.getFilesDir(), "a.vcf");
        Files.write(PickedFileProvider.file.toPath(), "BEGIN:VCARD\r\nEND:VCARD\r\n".getBytes(StandardCharsets.UTF_8));
        Robolectric.setupContentProvider(PickedFileProvider.class, "picked");
        Intent result = new Intent().setData(Uri.parse("content://picked/1"));
        main.findViewById(R.id.open_icon).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, result);
        // A one-letter base name still gives a copy: a.vcf gives a name starting a}.
        assertTrue(new File(shadowOf(main).getNextStartedActivity().getStringExtra("filepath")).getName().startsWith("a}"));

        // With the source deleted, openFile throws and the copy fails. Queued intents are cleared
        // so the null check sees only what this result starts.
        PickedFileProvider.file.delete();
        main.findViewById(R.id.open_icon).performClick();
        chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, result);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("File could not be opened!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createAsksForContactPermissionsFirst() {
        main.findViewById(R.id.create_icon).performClick();
        // Without the permissions, the icon requests them with request code 2, which shows up as a
        // started REQUEST_PERMISSIONS intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(2, shadowOf(main).getLastRequestedPermission().requestCode);
        String[] contacts = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        // -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED: a denial only shows a toast, while
        // a grant opens CreateVCFActivity.
        main.onRequestPermissionsResult(2, contacts, new int[]{-1, -1});
        assertEquals("You Cant Use this Functionality without the Permission", ShadowToast.getTextOfLatestToast());
        main.onRequestPermissionsResult(2, contacts, new int[]{0, 0});
        assertEquals(CreateVCFActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Once both permissions are held, the icon skips the request and opens the screen
        // directly.
        shadowOf(main.getApplication()).grantPermissions(contacts);
        main.findViewById(R.id.create_icon).performClick();
        assertEquals(CreateVCFActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuIconAndBackFollowTheDrawer() {
        DDrawerLayout drawer = (DDrawerLayout) main.getBinding().drawerLayout;
        // The menu icon alone swaps the toolbar to actionView.
        main.findViewById(R.id.menu_icon).performClick();
        assertEquals(View.GONE, ((View) content().frameView).getVisibility());
        assertEquals(View.VISIBLE, ((View) content().actionView).getVisibility());

        // Opened without animation so the drawer counts as open at once. Back then closes it
        // rather than showing the exit dialog, and restores frameView.
        drawer.openDrawer(GravityCompat.START, false);
        main.getOnBackPressedDispatcher().onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, ((View) content().frameView).getVisibility());
        assertEquals(View.GONE, ((View) content().actionView).getVisibility());
    }
}
