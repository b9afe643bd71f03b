/*
 * Covers the AppHelpers calls that need an Android context: copying streams and raw resources into
 * files, memory-mapping a file, naming temp font files, finding file extensions by Uri scheme,
 * setting tooltips and view tags, logging button clicks, and the context types that
 * showLoadingThen accepts. Each test uses the Robolectric application and real cache-dir files, so
 * the results come from real file and resource access.
 */
package app.helpers;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import androidx.core.content.FileProvider;

import vcf.file.viewer.contactimport.csv.viewer.TestSupport;
import androidx.fragment.app.FragmentActivity;
import app.io.util.Streams;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.file.Files;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import vcf.file.viewer.contactimport.csv.viewer.R;
import viewdata.ViewData;

/** Files, tooltips, view tags, button logging and showLoadingThen's context rules. */
@RunWith(RobolectricTestRunner.class)
public class AppHelpersAndroidTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void filesAreCopiedMappedAndNamed() throws Exception {
        // The file starts with 5000 bytes; comparing the whole file after a 2500-byte copy proves
        // that the old tail is truncated, not left behind.
        File file = new File(app.getCacheDir(), "out.bin");
        Files.write(file.toPath(), new byte[5000]);
        byte[] data = new byte[2500];
        // The cast wraps after 127, giving 0..127 then -128.., so misplaced bytes would show up in
        // the comparison.
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        assertTrue(AppHelpers.copyStreamToFile(file, new ByteArrayInputStream(data)));
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        // The map covers the whole file, so remaining() is 2500; a missing file gives null instead
        // of an exception.
        MappedByteBuffer mapped = AppHelpers.mapFileToBuffer(app, Uri.fromFile(file));
        byte[] mappedBytes = new byte[mapped.remaining()];
        mapped.get(mappedBytes);
        assertArrayEquals(data, mappedBytes);
        assertNull(AppHelpers.mapFileToBuffer(app, Uri.fromFile(new File(app.getCacheDir(), "missing"))));
        // A stream whose read throws makes copyStreamToFile return false instead of throwing.
        assertFalse(AppHelpers.copyStreamToFile(file, new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("broken");
            }
        }));

        Resources res = app.getResources();
        // The copied raw resource must match the bytes that openRawResource gives for the same id.
        assertTrue(AppHelpers.copyRawResourceToFile(file, res, R.drawable.ic_back));
        try (InputStream in = res.openRawResource(R.drawable.ic_back)) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(file.toPath()));
        }

        Streams.copyToFile(file, new ByteArrayInputStream(new byte[20000]));
        assertEquals(20000, file.length());
        // The file is opened (and emptied) before the null stream is refused.
        assertThrows(NullPointerException.class, () -> Streams.copyToFile(file, null));
        assertEquals(0, file.length());

        // closeQuietly ignores null and swallows IOException, but lets unchecked exceptions such
        // as IllegalStateException through.
        AppHelpers.closeQuietly(null);
        AppHelpers.closeQuietly(() -> {
            throw new IOException();
        });
        assertThrows(IllegalStateException.class, () -> AppHelpers.closeQuietly(() -> {
            throw new IllegalStateException();
        }));

        // Font temp files go in the cache dir, named as .font, digits, a dash, digits and -0.
        File font = AppHelpers.createTempFontFile(app);
        assertEquals(app.getCacheDir(), font.getParentFile());
        assertTrue(font.getName(), font.getName().matches("\\.font\\d+-\\d+-0"));
        // With the first file, these 99 calls make 100 successes; the 101st call returns null, so
        // the name attempts are capped at 100.
        for (int i = 1; i < 100; i++) {
            assertNotNull(AppHelpers.createTempFontFile(app));
        }
        assertNull(AppHelpers.createTempFontFile(app));
    }

    @Test
    public void fileExtensionsByScheme() {
        // A content Uri from the app's own FileProvider gives vcf, while one whose authority
        // resolves to nothing gives null.
        TestSupport.startProcess();
        ContentResolver resolver = app.getContentResolver();
        Uri vcf = FileProvider.getUriForFile(app, app.getPackageName() + ".provider", new File(app.getCacheDir(), "a.vcf"));
        assertEquals("vcf", AppHelpers.getFileExtension(resolver, vcf));
        assertNull(AppHelpers.getFileExtension(resolver, Uri.parse("content://nobody/a.vcf")));
        // For file and https Uris only the last dotted part counts, lowercased: Report.TAR.GZ
        // gives gz, and a Uri with no path gives an empty string.
        assertEquals("gz", AppHelpers.getFileExtension(resolver, Uri.fromFile(new File("/x/Report.TAR.GZ"))));
        assertEquals("txt", AppHelpers.getFileExtension(resolver, Uri.parse("https://host/dir/a.TXT")));
        assertEquals("", AppHelpers.getFileExtension(resolver, Uri.parse("https://host")));
        assertEquals("", AppHelpers.extensionOf("name."));
        assertEquals("", AppHelpers.extensionOf("name"));
        Locale locale = Locale.getDefault();
        // Under Turkish rules, lowercasing INI would give a dotless i, so expecting ini shows that
        // extensionOf lowercases independently of the locale.
        Locale.setDefault(new Locale("tr"));
        try {
            assertEquals("ini", AppHelpers.extensionOf("A.INI"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void tooltipTagAndButtonLog() {
        View view = new View(app);
        AppHelpers.setTooltipText(view, "Open file");
        assertEquals("Open file", view.getTooltipText());
        // Passing null clears a tooltip that was set before.
        AppHelpers.setTooltipText(view, null);
        assertNull(view.getTooltipText());

        ViewData data = new ViewData();
        AppHelpers.setViewTagValue(view, data);
        // The ViewData is stored as the view's tag under this fixed key, and the same instance is
        // read back.
        assertSame(data, view.getTag(0x7f0a021e));

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
        // The recorded event is named after the button and carries btn_clicked with the string
        // value true.
        AppHelpers.logButtonClick(analytics, "open_file");
        h0_2 event = analytics.a.events.get(0);
        assertEquals("open_file", event.name);
        assertEquals("true", event.params.getString("btn_clicked"));
        // A broken client is reported, never thrown into the click handler.
        AppHelpers.logButtonClick(new FirebaseAnalytics(null), "open_file");
    }

    @Test
    public void showLoadingThenTakesOnlyFragmentActivities() {
        // The activity is built but not set up; showLoadingThen needs only its type.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).get();
        int[] runs = {0};
        Function0<Unit> callback = () -> {
            runs[0]++;
            return Unit.INSTANCE;
        };
        // With showAd false the callback runs at once.
        AppHelpers.showLoadingThen(activity, false, callback);
        // No ad is held, so even showAd runs the callback at once.
        AppHelpers.showLoadingThen(new ContextWrapper(activity), true, callback);
        assertEquals(2, runs[0]);
        // Plain and wrapping contexts are refused with different messages, and in both cases the
        // callback never runs, so the count stays at 2.
        assertEquals("Context must be a FragmentActivity or AppCompatActivity",
                AppHelpersTest.refused(() -> AppHelpers.showLoadingThen(app, false, callback)));
        assertEquals("Unsupported context type", AppHelpersTest.refused(() -> AppHelpers.showLoadingThen(app.getBaseContext(), false, callback)));
        assertEquals(2, runs[0]);
    }
}
