/*
 * Checks VCardViewActivity, which shows the card held in the static VCardContactAdapter.card. It
 * covers the name header, one property row for each property that has a value, and the call, email
 * and link actions that start other apps. show() parses a vCard string, stores the card, starts
 * the activity and lays out the property list so its rows exist. row() reads one row as
 * title=subtitle for compact assertions.
 */
package vcf.file.viewer.contactimport.csv.viewer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vcf.files.VCardContactAdapter;
import ezvcard.Ezvcard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import vcf.file.viewer.contactimport.csv.viewer.R;

@RunWith(RobolectricTestRunner.class)
public class VCardViewActivityTest {
    private static VCardViewActivity show(String card) {
        // The card is read from this static field, not from the intent, so it must be set before
        // the activity is built.
        VCardContactAdapter.card = Ezvcard.parse(card).first();
        VCardViewActivity activity = Robolectric.buildActivity(VCardViewActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.properties);
        // 4000 px of height lets every property row be laid out, so row() can reach any index.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return activity;
    }

    private static String row(VCardViewActivity activity, int index) {
        View row = ((RecyclerView) activity.findViewById(R.id.properties)).getChildAt(index);
        // Produces strings such as Gender=F, so one assertion covers both the label and the value.
        return ((TextView) row.findViewById(R.id.title)).getText() + "=" + ((TextView) row.findViewById(R.id.subtitle)).getText();
    }

    @Test
    public void showsPropertiesAndActsOnThem() {
        // The NOTE has no value and gets no row, so this card yields six rows: full name, name,
        // phones, email, url and birthday.
        VCardViewActivity activity = show("BEGIN:VCARD\r\nVERSION:3.0\r\nN:Lee;Ann;;;\r\nFN:Ann Lee\r\nTEL:555-0101\r\nTEL:555-0102\r\n"
                + "EMAIL:ann@example.org\r\nURL:https://example.org\r\nBDAY:1988-03-14\r\nNOTE:\r\nEND:VCARD\r\n");
        assertEquals("Ann Lee", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.properties)).getAdapter().getItemCount());
        assertEquals("Full Name=Ann Lee", row(activity, 0));
        // The Name row shows the given name before the family name, the reverse of the
        // family;given order of the N field.
        assertEquals("Name=Ann Lee", row(activity, 1));
        // Several values of one property share a row, each value followed by a newline, the last
        // one included.
        assertEquals("Telephone=555-0101\n555-0102\n", row(activity, 2));
        assertEquals("Email=ann@example.org\n", row(activity, 3));
        assertEquals("Url=https://example.org\n", row(activity, 4));
        // The birthday is formatted as short weekday, day, full month name and year.
        assertEquals("Birthday=Mon, 14-March-1988\n", row(activity, 5));

        activity.findViewById(R.id.call_button).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the last of the card's numbers, not the first.
        assertEquals("tel:555-0102", dial.getDataString());
        activity.findViewById(R.id.email_button).performClick();
        // The email action starts a chooser, and the mailto intent sits inside it as EXTRA_INTENT.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:ann@example.org", mail.getDataString());
        activity.findViewById(R.id.share_layout).performClick();
        // The link opens with the URL exactly as written as the intent data.
        assertEquals("https://example.org", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void roleGenderAnniversaryShowTheirValuesAndALinkNoAppOpensIsToldOf() {
        VCardViewActivity activity = show("BEGIN:VCARD\r\nVERSION:4.0\r\nFN:Ann Lee\r\nROLE:Manager\r\nGENDER:F\r\n"
                + "ANNIVERSARY:20090808\r\nURL:example.org\r\nEND:VCARD\r\n");
        // A 4.0 card with no N property, so the role row comes right after the full name at index
        // 0.
        assertEquals("Role=Manager\n", row(activity, 1));
        // Gender and anniversary rows end without a newline, unlike role and the multi-valued
        // rows.
        assertEquals("Gender=F", row(activity, 2));
        assertEquals("Anniversary=Sat, 08-August-2009", row(activity, 3));

        // With checkActivities on, startActivity throws when no activity resolves the intent. The
        // link has no scheme, so the activity reaches its no-app toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.share_layout).performClick();
        assertEquals("No app found to open this link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardsWithoutTheirPropertyAreGone() {
        // A card with only a full name hides all three actions and still shows the full name row.
        VCardViewActivity activity = show("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Bob Roe\r\nEND:VCARD\r\n");
        assertEquals(View.GONE, activity.findViewById(R.id.call_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.email_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.share_layout).getVisibility());
        assertNotNull(row(activity, 0));
    }
}
