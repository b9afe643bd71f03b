/*
 * Starts PushNotiService with message intents and checks the one notification each message posts.
 * It covers the channel and its importance, the title and text, auto-cancel, and the pending
 * intent that opens SplashActivity. The receiver extra must travel from the message into that
 * intent, and a message without a title or receiver must still post.
 */
package vcf.file.viewer.contactimport.csv.viewer.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vcf.file.viewer.contactimport.csv.viewer.activities.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class PushNotiServiceTest {
    private final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    /** Delivers a message as the messaging SDK does and returns the one notification it posts. */
    private Notification deliver(Intent message) {
        // Cleared first so each delivery is checked on its own; the size check then shows one
        // message posts exactly one notification.
        manager.cancelAll();
        Robolectric.buildService(PushNotiService.class, message).create().startCommand(0, 1);
        assertEquals(1, shadowOf(manager).size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void messagePostsANotificationThatOpensTheSplash() {
        Notification posted = deliver(new Intent().putExtra("title", "Hello").putExtra("message", "New contacts").putExtra("receiver", "r1"));
        assertEquals("Xml Viewer", posted.getChannelId());
        // The channel is created with high importance, under the same id the notification uses.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("Xml Viewer").getImportance());
        assertEquals("Hello", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New contacts", posted.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((posted.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("r1", opens.getStringExtra("receiver"));

        // Without a title the notification still posts, with a null title and, with no receiver
        // given, a null receiver extra in the opening intent.
        Notification untitled = deliver(new Intent().putExtra("message", "No title"));
        assertNull(untitled.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("No title", untitled.extras.getString(Notification.EXTRA_TEXT));
        assertNull(shadowOf(untitled.contentIntent).getSavedIntent().getStringExtra("receiver"));
    }
}
