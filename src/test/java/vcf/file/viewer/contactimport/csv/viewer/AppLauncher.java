/*
 * Runs the app's launch path under Robolectric and prints the visible view tree of the screen it
 * reaches. start prepares the process through TestSupport, builds the splash from the package's
 * launch intent, delivers a granted notification permission, waits for the next screen's intent
 * and builds that activity. print then walks that activity's content view depth-first.
 */
package vcf.file.viewer.contactimport.csv.viewer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vcf.file.viewer.contactimport.csv.viewer.activities.SplashActivity;

/**
 * The start command (README): plays the host, launching the manifest's launcher activity, then
 * prints what the screen it reaches shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        TestSupport.startProcess();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Request code 1 with result 0 (PERMISSION_GRANTED) answers the splash's notification
        // request as granted.
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{0});
        Intent next = TestSupport.nextStarted(splash);
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f, the app package's resource space, are looked up by
        // name, so framework and generated ids print no name; for example, 0x7f0a0123 >>> 24 is
        // 0x7f.
        String id = view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
        CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        // A view with neither an id nor text is not printed and adds no indent, so its children
        // appear at its parent's depth.
        if (!id.isEmpty() || (shown != null && shown.length() > 0)) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + (shown == null || shown.length() == 0 ? "" : " \"" + shown + "\""));
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
