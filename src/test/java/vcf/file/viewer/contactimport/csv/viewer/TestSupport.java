/*
 * Shared test plumbing: a query-only content provider base, process-start setup, and polling
 * helpers. waitFor drives the main looper until a condition holds or ten seconds pass. nextStarted
 * builds on waitFor to catch the next screen an activity launches.
 */
package vcf.file.viewer.contactimport.csv.viewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Lets the app's background threads and main-looper posts run until a condition holds. */
public final class TestSupport {
    private TestSupport() {
    }

    /** A test's content provider: it answers queries only, and starts as the system creates it. */
    public abstract static class QueryProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded successfully.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The host's part at process start that Robolectric leaves out: creating the manifest's init
     * provider, and a FileProvider without paths cached from an earlier test's data directory.
     */
    public static void startProcess() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        try {
            // sCache is a static field, so it outlives a single test; if the reflective lookup
            // fails, the failure surfaces as an AssertionError rather than being skipped.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void waitFor(BooleanSupplier condition) {
        // Each pass idles the main looper first, so posts made by background threads run before
        // the condition is read. The 5 ms sleep then gives those threads time, and after 10000 ms
        // the wait fails with an AssertionError.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached");
    }

    /** Waits for the activity to start another screen and returns that intent; permission requests are passed over. */
    public static Intent nextStarted(Activity activity) {
        // A one-slot array lets the lambda keep the intent it polled, since a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so an intent without a component
        // is consumed and never reaches the caller.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null && started[0].getComponent() != null);
        return started[0];
    }
}
