/*
 * Static wrappers that create and configure NotificationChannel objects, look a channel up through
 * NotificationManager, and clip a Canvas. Each method performs one platform call, so callers must
 * already be on an API level that has these classes.
 */
package accessibility.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Canvas;
import android.graphics.RectF;

public abstract class NotificationChannelHelper {
    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createChannel(String str) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH, and the display name is fixed as
        // "notification".
        return new NotificationChannel(str, "notification", 4);
    }

    public static void setChannelDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Device to device notification");
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    public static NotificationChannel createAvailabilityChannel(String str) {
        // Uses the same channel id that getAvailabilityChannel looks up, with the caller's name
        // and high importance.
        return new NotificationChannel("com.google.android.gms.availability", str, 4);
    }

    public static void enableChannelLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }

    public static void setChannelLightColor(NotificationChannel notificationChannel) {
        // -65536 is the ARGB value 0xFFFF0000, which is opaque red.
        notificationChannel.setLightColor(-65536);
    }

    public static void enableChannelVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }
}
