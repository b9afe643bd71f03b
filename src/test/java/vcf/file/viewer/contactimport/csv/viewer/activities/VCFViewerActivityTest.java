/*
 * Drives VCFViewerActivity under Robolectric against a three-card vCard file written to the cache
 * directory. It checks the rows the activity lists, the recent-files record, opening one card, and
 * importing the checked cards into the contacts provider. Each test builds the file with cards()
 * and opens it through view(), which waits for loading to end and lays the list out so its rows
 * exist. The tests then click rows, check boxes and the action view. Imports finish
 * asynchronously, so their outcome is awaited through the text of the latest toast.
 */
package vcf.file.viewer.contactimport.csv.viewer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vcf.files.VCardContactAdapter;
import ezvcard.VCard;
import ezvcard.parameter.TelephoneType;

import io.paperdb.Paper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vcf.file.viewer.contactimport.csv.viewer.R;
import vcf.file.viewer.contactimport.csv.viewer.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class VCFViewerActivityTest {
    /**
     * The two permissions an import needs; granted on the application shadow, and passed as the
     * granted set to onRequestPermissionsResult.
     */
    private static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};

    /**
     * Opens the file named by path through the filepath extra and returns once the list is ready
     * for row lookups. The activity is expected to hide the progress bar once loading ends, so
     * waiting for GONE means the cards are parsed and bound.
     */
    private static VCFViewerActivity view(String path) {
        TestSupport.startProcess();
        VCFViewerActivity activity = Robolectric.buildActivity(VCFViewerActivity.class, new Intent().putExtra("filepath", path)).setup().get();
        TestSupport.waitFor(() -> ((View) activity.getBinding().progressBar).getVisibility() == View.GONE);
        RecyclerView list = (RecyclerView) activity.getBinding().recyclerView;
        // RecyclerView attaches no rows until it is measured and laid out, so without this pass
        // getChildAt gives null. The height must be enough for all three rows, since the tests
        // reach index 2.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    /**
     * Writes three vCard 3.0 cards with CRLF line ends and returns the file, overwriting any
     * earlier three.vcf. The first card has a structured name, two typed phones and an inline
     * photo. The second has only a name and an untyped phone. The third has a name and a work
     * email but no phone.
     */
    private static File cards() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "three.vcf");
        Files.write(file.toPath(), ("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Ann Lee\r\nN:Lee;Ann;;;\r\nTEL;TYPE=CELL:555-0101\r\nTEL;TYPE=HOME:555-0102\r\nPHOTO;ENCODING=b;TYPE=PNG:iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC\r\nEND:VCARD\r\n"
                + "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Bob Roe\r\nTEL:555-0200\r\nEND:VCARD\r\n"
                + "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Cy Poe\r\nEMAIL;TYPE=WORK:cy@example.com\r\nEND:VCARD\r\n").getBytes());
        return file;
    }

    /**
     * Follows the main path in order: load, recent list, row contents, opening a card, checking
     * one row, then importing it.
     */
    @Test
    public void showsCardsAndImportsTheSelectedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity starts, so the later import click goes straight to the
        // import instead of asking for permissions.
        shadowOf(app).grantPermissions(CONTACTS);
        String path = cards().getPath();
        VCFViewerActivity activity = view(path);
        // Paper.book() needs Paper.init first; reading after view() sees what the activity stored
        // while opening the file.
        Paper.init(app);
        List<?> recent = Paper.book().read("mrecent");
        // The opened path must be the last entry, so the activity is expected to append to the
        // recent list, not prepend.
        assertEquals(path, recent.get(recent.size() - 1));

        RecyclerView list = (RecyclerView) activity.getBinding().recyclerView;
        // All three cards become rows, including the third, which has no phone.
        assertEquals(3, list.getAdapter().getItemCount());
        // The action view only becomes visible once cards are loaded; missingFileShowsNothing
        // checks that it stays GONE otherwise.
        assertEquals(View.VISIBLE, ((View) activity.getBinding().actionView).getVisibility());
        assertEquals("Ann Lee", ((TextView) list.getChildAt(0).findViewById(R.id.nameText)).getText().toString());
        // Both numbers of the first card appear in file order, joined by one newline with none
        // after the last.
        assertEquals("555-0101\n555-0102", ((TextView) list.getChildAt(0).findViewById(R.id.phonesText)).getText().toString());
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.photo)).getDrawable());

        // Clicking the row itself, not its checkbox, opens VCardViewActivity. The card is handed
        // over through the static VCardContactAdapter.card, not through the intent, so the third
        // card must be there afterwards.
        list.getChildAt(2).performClick();
        assertEquals(VCardViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Cy Poe", VCardContactAdapter.card.getFormattedName().getValue());
        // Checking the box of the first row adds exactly one pending item; the later import works
        // on pendingItems only.
        list.getChildAt(0).findViewById(R.id.checkBox).performClick();
        assertEquals(1, activity.pendingItems.size());
        ((View) activity.getBinding().actionView).performClick();
        // The import does not finish on the test thread, so the test polls for the toast. The text
        // keeps the plural Contacts even for a count of 1.
        TestSupport.waitFor(() -> "1 Contacts Imported".equals(ShadowToast.getTextOfLatestToast()));
        // The resolver shadow records batches sent to the contacts authority. The first operation
        // targets RawContacts, and the second number of the first card appears in the batch, so
        // every number is carried over, not only the first.
        List<ContentProviderOperation> batch = shadowOf(app.getContentResolver()).getContentProviderOperations("com.android.contacts");
        assertEquals(ContactsContract.RawContacts.CONTENT_URI, batch.get(0).getUri());
        assertTrue(batch.toString().contains("555-0102"));

        // Ann's row bound again to Bob, who has no photo, shows no photo.
        RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(0));
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(row, 1);
        // Binding the recycled row to a card without a photo must clear the old drawable, not keep
        // the one left from the first card.
        assertNull(((ImageView) row.itemView.findViewById(R.id.photo)).getDrawable());
    }

    /** A contacts provider that refuses every batch. */
    public static class FullContacts extends TestSupport.QueryProvider {
        /**
         * Every query answers with a null cursor instead of rows.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
            // Every import batch fails with this message, which the failure toast is expected to
            // show.
            throw new OperationApplicationException("no room");
        }
    }

    @Test
    public void aFailedImportShowsItsError() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CONTACTS);
        // Registers FullContacts under the contacts authority, so the import's batch reaches it
        // and throws.
        Robolectric.setupContentProvider(FullContacts.class, "com.android.contacts");
        VCFViewerActivity activity = view(cards().getPath());
        ((RecyclerView) activity.getBinding().recyclerView).getChildAt(0).findViewById(R.id.checkBox).performClick();
        ((View) activity.getBinding().actionView).performClick();
        // The toast shows the exception's toString: its fully qualified class name, a colon and
        // the message.
        TestSupport.waitFor(() -> "android.content.OperationApplicationException: no room".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void importNeedsPermissionsAndASelection() throws Exception {
        // No permissions are granted yet, so the first click only requests them, with request code
        // 100.
        VCFViewerActivity activity = view(cards().getPath());
        ((View) activity.getBinding().actionView).performClick();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(activity.getApplication()).grantPermissions(CONTACTS);
        ((View) activity.getBinding().actionView).performClick();
        // With permissions granted but no row checked, the click stops with this prompt and sends
        // no batch.
        assertEquals("Please Select Some Contact To Import", ShadowToast.getTextOfLatestToast());

        ((RecyclerView) activity.getBinding().recyclerView).getChildAt(1).findViewById(R.id.checkBox).performClick();
        // A result of 0 for both is PERMISSION_GRANTED. Feeding the result straight to the
        // callback, after one row is checked, must start the import just as a click does.
        activity.onRequestPermissionsResult(100, CONTACTS, new int[]{0, 0});
        TestSupport.waitFor(() -> "1 Contacts Imported".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void missingFileShowsNothing() {
        // The path does not exist, and view() is not used because it would wait for a progress bar
        // that never hides.
        VCFViewerActivity activity = Robolectric.buildActivity(VCFViewerActivity.class, new Intent().putExtra("filepath", "/no/such.vcf")).setup().get();
        TestSupport.waitFor(() -> true);
        // Loading never completes for a missing file, so the progress bar stays up, the action
        // view stays hidden and contactsList stays empty.
        assertEquals(View.VISIBLE, ((View) activity.getBinding().progressBar).getVisibility());
        assertEquals(View.GONE, ((View) activity.getBinding().actionView).getVisibility());
        assertEquals(0, activity.contactsList.size());
    }

    /**
     * buildContactOperations puts the raw-contact insert first, then one phone row per number, so
     * three numbers give four operations.
     */
    @Test
    public void phoneTypesMapToContactTypes() {
        VCard card = new VCard();
        card.addTelephoneNumber("1", TelephoneType.WORK, TelephoneType.CELL);
        card.addTelephoneNumber("2", TelephoneType.FAX);
        card.addTelephoneNumber("3");
        ArrayList<ContentProviderOperation> ops = VCFViewerActivity.buildContactOperations(card);
        assertEquals(4, ops.size());
        // data2 is the phone type column. WORK together with CELL gives 3, TYPE_WORK, so WORK wins
        // over CELL here.
        assertTrue(ops.get(1).toString().contains("data2=3"));
        // FAX alone gives 5, which is TYPE_FAX_HOME in ContactsContract.CommonDataKinds.Phone.
        assertTrue(ops.get(2).toString().contains("data2=5"));
        // A number with no type gives 7, TYPE_OTHER.
        assertTrue(ops.get(3).toString().contains("data2=7"));
    }
}
