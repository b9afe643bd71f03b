/*
 * Follows the splash screen from the launcher intent to the main screen, and through
 * notification-permission denials. A grant starts PushNotiService and then MainActivity. A denial
 * either shows a rationale dialog whose positive button asks again, or goes straight on when no
 * rationale is due.
 */
package vcf.file.viewer.contactimport.csv.viewer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import vcf.file.viewer.contactimport.csv.viewer.TestSupport;
import vcf.file.viewer.contactimport.csv.viewer.ads.PushNotiService;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void launcherReachesMainScreenWithAdsOff() {
        TestSupport.startProcess();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Setting up the splash requests POST_NOTIFICATIONS at once.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{0});
        assertEquals(PushNotiService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        Intent next = TestSupport.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building MainActivity from the splash's intent checks that the reached screen sets up
        // without error.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** Answers the splash's permission request with a denial, as the system does when it delivers it. */
    private static void deny(SplashActivity splash, String[] notify) {
        // Activity keeps this flag set while a request is pending and drops further requests while
        // it is set, so clearing it lets the rationale's retry produce a new request.
        ReflectionHelpers.setField(Activity.class, splash, "mHasCurrentPermissionsRequest", false);
        splash.onRequestPermissionsResult(1, notify, new int[]{-1});
    }

    @Test
    public void deniedNotificationsAskAgainOrGoOn() {
        TestSupport.startProcess();
        String[] notify = {Manifest.permission.POST_NOTIFICATIONS};
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes without waiting for a permission answer. Its queued intents are then
        // cleared so later checks see only what each denial starts.
        TestSupport.waitFor(splash::isFinishing);
        shadowOf(splash).clearNextStartedActivities();
        // With a rationale due, a denial shows a dialog. Its positive button leads to a new
        // request, which is seen only after idling the main looper.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(notify[0], true);
        deny(splash, notify);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());

        // With no rationale due, a denial goes straight to MainActivity.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(notify[0], false);
        deny(splash, notify);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
