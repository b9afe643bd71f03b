/*
 * Exercises the app's ad flows under Robolectric. Boolean switches are stored in the app's shared
 * preferences, then the main or splash screen is started. The tests check where a banner lands,
 * how the interstitial held in SplashActivity.startupHelper sits between a toolbar tap and the
 * file list, and how the app-open ad comes before the main screen. Static fields shared with app
 * code carry state from one test to the next, so resetStatics puts them back after each test.
 */
package app.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.FullScreenAd;

import banners.AdRequest;
import banners.BannerAdView;

import bindings.LayoutBinding;

import com.google.android.gms.internal.ads.i6;

import interstitial.DialogManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import vcf.file.viewer.contactimport.csv.viewer.R;
import vcf.file.viewer.contactimport.csv.viewer.TestSupport;
import vcf.file.viewer.contactimport.csv.viewer.activities.MainActivity;
import vcf.file.viewer.contactimport.csv.viewer.activities.SplashActivity;
import vcf.file.viewer.contactimport.csv.viewer.activities.VCFfilesActivity;
import vcf.file.viewer.contactimport.csv.viewer.ads.AppOpenManager;

/** The ads that the stored switches turn on: banner, interstitial before navigation, app-open on start. */
@RunWith(RobolectricTestRunner.class)
public class AdsFlowTest {

    /**
     * These statics live for the whole JVM, so a refused unit id or a held interstitial left by
     * one test would change the outcome of the next.
     */
    @After
    public void resetStatics() {
        AppOpenManager.adsEnabled = false;
        SplashActivity.startupHelper = null;
        AdRequest.refusedUnitIds.clear();
        FullScreenAd.failingShowUnitIds.clear();
    }

    /**
     * Uses commit rather than apply, so each flag is written synchronously and is already stored
     * when the activity built afterwards reads it.
     */
    private static void switchOn(String... keys) {
        for (String key : keys) {
            RuntimeEnvironment.getApplication().getSharedPreferences("SHARED_PREF_FILE_NAME", 0).edit().putBoolean(key, true).commit();
        }
    }

    /**
     * The process is started before the activity is built; setup() takes the activity through
     * create, start and resume.
     */
    private static MainActivity mainScreen() {
        TestSupport.startProcess();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Tests count this frame's children to see whether a banner view was attached.
     */
    private static FrameLayout bannerFrame(MainActivity main) {
        return (FrameLayout) ((LayoutBinding) main.getBinding().toolbar).frameView;
    }

    /** Loads the interstitial as the splash does (AdsHelper.prepareAds), then opens the main screen. */
    private static MainActivity mainScreenWithInterstitial() {
        // The switch is stored first, prepareAds is called on the created screen, and the method
        // returns only once startupHelper holds an interstitial.
        switchOn("Int_SavedFiles");
        MainActivity main = mainScreen();
        AdsHelper.prepareAds(main);
        TestSupport.waitFor(() -> SplashActivity.startupHelper != null);
        return main;
    }

    private static void tapSavedFiles(MainActivity main) {
        ((View) ((LayoutBinding) main.getBinding().toolbar).fourthIcon).performClick();
    }

    @Test
    public void bannerMainPlacedInMainFrame() {
        switchOn("BannerMain");
        // Both the stored switch and the static adsEnabled flag are set before the screen starts.
        AppOpenManager.adsEnabled = true;
        MainActivity main = mainScreen();
        // The banner is attached asynchronously, so this waits for exactly one child rather than
        // checking at once.
        TestSupport.waitFor(() -> bannerFrame(main).getChildCount() == 1);
        BannerAdView banner = (BannerAdView) bannerFrame(main).getChildAt(0);
        assertEquals(main.getString(R.string.BannerMain), banner.adUnitId);
        assertEquals(View.VISIBLE, bannerFrame(main).getVisibility());
        // While the banner frame is visible, actionView in the same toolbar is gone.
        assertEquals(View.GONE, ((View) ((LayoutBinding) main.getBinding().toolbar).actionView).getVisibility());
    }

    @Test
    public void bannerLoadFailureLeavesFrameEmpty() {
        switchOn("BannerMain");
        AppOpenManager.adsEnabled = true;
        // Listing the banner's unit id as refused makes its load fail; after the looper idles, the
        // frame still has no child.
        AdRequest.refusedUnitIds.add(RuntimeEnvironment.getApplication().getString(R.string.BannerMain));
        MainActivity main = mainScreen();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, bannerFrame(main).getChildCount());
    }

    @Test
    public void savedFilesTapShowsInterstitialBeforeList() {
        MainActivity main = mainScreenWithInterstitial();
        DialogManager ad = SplashActivity.startupHelper;
        tapSavedFiles(main);
        // The tap first shows a dialog titled Loading, and the held ad is already marked as
        // showing.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Loading", ((TextView) loading.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(ad.showing);

        // After 800 ms of looper time the dialog has closed, but nothing has been started, because
        // navigation waits for the ad to close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertFalse(loading.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        ad.close();
        Intent next = TestSupport.nextStarted(main);
        assertEquals(VCFfilesActivity.class.getName(), next.getComponent().getClassName());
        // The extra key is spelled minetype, as the list screen reads it.
        assertEquals("Saved File", next.getStringExtra("minetype"));
        // The closed ad is dropped and the next one loaded.
        TestSupport.waitFor(() -> SplashActivity.startupHelper != null);
        assertNotSame(ad, SplashActivity.startupHelper);
    }

    @Test
    public void failedShowDropsAdAndNavigates() {
        // The interstitial's unit id comes from this string resource; listing it makes the show
        // fail, so the flow must fall through to navigation.
        FullScreenAd.failingShowUnitIds.add(RuntimeEnvironment.getApplication().getString(R.string.feedback_effortless_english_dialog));
        MainActivity main = mainScreenWithInterstitial();
        tapSavedFiles(main);
        Dialog loading = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertFalse(loading.isShowing());
        assertEquals("Saved File", shadowOf(main).getNextStartedActivity().getStringExtra("minetype"));
        // After the failed show no interstitial is held any more.
        assertNull(SplashActivity.startupHelper);

        // With no ad held the next tap opens the list at once.
        tapSavedFiles(main);
        assertEquals("Saved File", shadowOf(main).getNextStartedActivity().getStringExtra("minetype"));
    }

    @Test
    public void splashShowsAppOpenAdThenMainScreen() {
        // All three switches are needed here: the app-wide ads switch, the app-open switch, and
        // the interstitial that prepareAds loads during the splash.
        switchOn("AllAppAds", "AppOpenConfig", "Int_SavedFiles");
        TestSupport.startProcess();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(splash).getNextStartedActivity(); // the notification permission request
        AppOpenManager manager = (AppOpenManager) splash.getApplication();
        // The application object is the AppOpenManager; the wait ends once its app-open ad exists
        // and is showing.
        TestSupport.waitFor(() -> manager.appOpenAd != null && manager.appOpenAd.showing);
        assertTrue(AppOpenManager.adsEnabled);
        // The manager tracks the splash as the current activity, and the splash starts nothing
        // while the ad is up.
        assertSame(splash, manager.currentActivity);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // AdsHelper.prepareAds has loaded the interstitial the screens show.
        TestSupport.waitFor(() -> SplashActivity.startupHelper != null);

        i6 appOpenAd = manager.appOpenAd;
        // Closing the app-open ad starts MainActivity, finishes the splash and clears the
        // manager's reference to the ad.
        appOpenAd.close();
        Intent next = TestSupport.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNull(manager.appOpenAd);
    }
}
