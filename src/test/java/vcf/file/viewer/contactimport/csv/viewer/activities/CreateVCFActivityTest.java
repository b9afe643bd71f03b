/*
 * Drives the contact-picking screen against a fake contacts provider and checks the vCard file it
 * writes. loaded grants contact permissions, registers Contacts under the contacts authority and
 * waits for the loading spinner to hide. list forces a layout so rows exist, names reads those
 * rows, and search types a query and polls until the rows match. One test covers listing,
 * searching, selection and a successful write; the other makes the folder unwritable and checks
 * that the screen stays.
 */
package vcf.file.viewer.contactimport.csv.viewer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vcf.file.viewer.contactimport.csv.viewer.R;
import vcf.file.viewer.contactimport.csv.viewer.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class CreateVCFActivityTest {
    /** The contacts provider: three contacts (the first with email and address) and one with neither name nor number. */
    public static class Contacts extends TestSupport.QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rows are built against whatever projection the activity asks for, so each row's
            // values must come in that projection's order and count, or MatrixCursor rejects them.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The first selection argument is read as the contact id for every per-contact lookup.
            String id = args == null ? null : args[0];
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                cursor.addRow(new Object[]{"1", "Ann Lee", null});
                cursor.addRow(new Object[]{"2", "Bob Stone", null});
                // Contact 3 has a number but no name and contact 4 has neither, which is why only
                // three contacts are reported and the third list row has an empty name.
                cursor.addRow(new Object[]{"3", null, null});
                cursor.addRow(new Object[]{"4", null, null});
            } else if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                if ("1".equals(id)) cursor.addRow(new Object[]{"111"});
                if ("2".equals(id)) cursor.addRow(new Object[]{"222"});
                if ("2".equals(id)) cursor.addRow(new Object[]{"223"});
                if ("3".equals(id)) cursor.addRow(new Object[]{"333"});
            } else if ("1".equals(id) && uri.equals(ContactsContract.CommonDataKinds.Email.CONTENT_URI)) {
                cursor.addRow(new Object[]{"ann@example.org"});
            } else if ("1".equals(id) && uri.equals(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI)) {
                // The values map positionally to the ADR line ;;Main St;Springfield;;12345 that
                // the first test expects.
                cursor.addRow(new Object[]{null, "Main St", "Springfield", null, "12345", null});
            } else if ("1".equals(id) && uri.equals(ContactsContract.Data.CONTENT_URI) && args[1].endsWith("/organization")) {
                cursor.addRow(new Object[]{"Acme", "Engineer"});
            }
            return cursor;
        }
    }

    private static RecyclerView list(CreateVCFActivity activity) {
        RecyclerView list = (RecyclerView) activity.getBinding().recyclerView;
        // Without an explicit measure and layout the RecyclerView creates no child views, so
        // getChildCount would read 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String names(CreateVCFActivity activity) {
        StringBuilder names = new StringBuilder();
        RecyclerView list = list(activity);
        // Each row adds its name and a '|', so three rows where the third has no name read Ann
        // Lee|Bob Stone||.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.contact_name)).getText()).append('|');
        }
        return names.toString();
    }

    private static void search(CreateVCFActivity activity, String text, String expected) {
        ((EditText) activity.getBinding().searchEditText).setText(text);
        // Filtering may finish later, so the helper polls until the rows read exactly expected
        // rather than checking once.
        TestSupport.waitFor(() -> names(activity).equals(expected));
    }

    private static CreateVCFActivity loaded() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        CreateVCFActivity activity = Robolectric.buildActivity(CreateVCFActivity.class).setup().get();
        TestSupport.waitFor(() -> activity.getBinding().progressBarContactsSpinner.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void listsSearchesSelectsAndCreatesTheFile() throws Exception {
        CreateVCFActivity activity = loaded();
        assertEquals("Please Wait...\n3 Contacts Found", activity.getBinding().loadingText.getText().toString());
        assertEquals("Ann Lee|Bob Stone||", names(activity));
        // Bob's two numbers are each followed by a newline: 222, newline, 223, newline.
        assertEquals("222\n223\n", ((TextView) list(activity).getChildAt(1).findViewById(R.id.contact_numbers)).getText().toString());
        assertEquals("AL", ((TextView) list(activity).getChildAt(0).findViewById(R.id.initials)).getText().toString());

        // The query is trimmed and matched without regard to case, so " BO " finds Bob Stone.
        search(activity, " BO ", "Bob Stone|");
        // Searching a number shows contact 3's row, whose name is empty, giving |. The list for 33
        // is expected to be empty, with the search spinner visible until the query is cleared.
        search(activity, "333", "|");
        search(activity, "33", "");
        assertEquals(View.VISIBLE, ((View) activity.getBinding().progressBarSearchSpinner).getVisibility());
        search(activity, "", "Ann Lee|Bob Stone||");
        assertEquals(View.GONE, ((View) activity.getBinding().progressBarSearchSpinner).getVisibility());

        // A row checked, then select all, then select all again clears everything: nothing to create.
        list(activity).getChildAt(0).findViewById(R.id.contact_check).performClick();
        activity.checkAllCB.performClick();
        activity.checkAllCB.performClick();
        View create = (View) activity.getBinding().createFile;
        create.performClick();
        assertEquals("Please select contacts first to create VCF file", ShadowToast.getTextOfLatestToast());

        // This fourth click leaves every contact selected, so create goes ahead.
        activity.checkAllCB.performClick();
        assertTrue(activity.binding.checkAllCB.isChecked());
        create.performClick();
        // On success the activity opens VCFfilesActivity with minetype Converted List, shows a
        // toast, and finishes.
        Intent next = TestSupport.nextStarted(activity);
        assertEquals(VCFfilesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Converted List", next.getStringExtra("minetype"));
        assertEquals("File Created Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        File[] files = activity.getExternalFilesDir("VCFfiles").listFiles();
        assertEquals(1, files.length);
        String vcf = new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
        // Splitting on BEGIN:VCARD gives one more piece than there are cards: a file starting with
        // three cards splits into an empty head and three bodies, and 4 - 1 = 3, so contact 4 is
        // left out.
        assertEquals(3, vcf.split("BEGIN:VCARD").length - 1);
        assertTrue(vcf, vcf.contains("FN:Ann Lee") && vcf.contains("N:Lee;Ann") && vcf.contains("TEL:111")
                && vcf.contains("EMAIL:ann@example.org") && vcf.contains("ADR:;;Main St;Springfield;;12345") && vcf.contains("ORG:Acme"));
        assertTrue(vcf, vcf.contains("TEL:222") && vcf.contains("TEL:223") && vcf.contains("TEL:333"));
    }

    @Test
    public void aFailedWriteStaysOnTheScreen() throws Exception {
        CreateVCFActivity activity = loaded();
        File folder = activity.getExternalFilesDir("VCFfiles");
        // Replacing the VCFfiles folder with an empty regular file of the same name makes the
        // write fail.
        folder.delete();
        Files.write(folder.toPath(), new byte[0]);
        activity.checkAllCB.performClick();
        ((View) activity.getBinding().createFile).performClick();
        TestSupport.waitFor(() -> "File Could Not Be Created".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // After the failure the select-all box is shown again and the loading spinner is hidden.
        assertEquals(View.VISIBLE, activity.checkAllCB.getVisibility());
        assertEquals(View.GONE, activity.getBinding().progressBarContactsSpinner.getVisibility());
    }
}
