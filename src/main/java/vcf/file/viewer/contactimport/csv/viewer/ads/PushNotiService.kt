/*
 * Turns each incoming Firebase data message into a system notification. On Android O and later,
 * onMessageReceived first registers the channel. It then builds a tap intent to SplashActivity
 * that carries the payload's "receiver" value, and posts a notification whose title and text come
 * from the "title" and "message" keys. One random number below 3000 is used as both the
 * PendingIntent request code and the notification id.
 */
package vcf.file.viewer.contactimport.csv.viewer.ads

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import accessibility.compat.NotificationChannelHelper

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import vcf.file.viewer.contactimport.csv.viewer.R
import vcf.file.viewer.contactimport.csv.viewer.activities.SplashActivity

import java.util.Random

class PushNotiService : FirebaseMessagingService() {
    /**
     * Reassigned on every message, so it holds only the latest tap intent; it is set before the
     * builder reads it.
     */
    lateinit var pendingIntent: PendingIntent
    /**
     * The builder must use the same id as the channel created below, because on O and later a
     * notification posted to an unregistered channel is not shown.
     */
    private val channelId = "Xml Viewer"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val random = Random()
        // Ranges from 0 to 2999. If two messages draw the same value, the later one replaces the
        // earlier one's notification and PendingIntent.
        val m = random.nextInt(3000)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Reads only the data payload; fields of a notification payload are not used here.
        val myString = remoteMessage.data as Map<String, String>
        val receiver = myString["receiver"]

        // Runs on every message; calling createNotificationChannel with an existing id does not
        // create a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannelHelper
                    .createChannel(channelId)
                NotificationChannelHelper.setChannelDescription(channel)
                NotificationChannelHelper.enableChannelLights(channel)
                NotificationChannelHelper.setChannelLightColor(channel)
                NotificationChannelHelper.enableChannelVibration(channel)
                notificationManager.createNotificationChannel(channel)
            }
        }
        val icon = BitmapFactory.decodeResource(this.resources, R.drawable.new_ic_launcher)

        val i = Intent(this, SplashActivity::class.java)
        val b = Bundle()
        // Reaches SplashActivity as the "receiver" extra, null when the payload has no such key.
        // The request code is the notification id and the extras are updated, so each tap opens
        // with its own message's receiver.
        b.putString("receiver", receiver)
        i.putExtras(b)
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this, m, i,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                this, m, i,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        try {
            val r = RingtoneManager.getDefaultUri(
                RingtoneManager.TYPE_NOTIFICATION
            )
            val notificationBuilder = NotificationCompat.Builder(this, channelId).run {
                setSmallIcon(R.drawable.new_ic_launcher)
                setLargeIcon(icon)
                // A missing key leaves the title or text unset rather than empty.
                remoteMessage.data["title"]?.let { setContentTitle(it) }
                remoteMessage.data["message"]?.let { setContentText(it) }
                setAutoCancel(true)
                setSound(r)
                setContentIntent(pendingIntent)
                setColor(ContextCompat.getColor(applicationContext, R.color.start))
            }
            // Any exception while building or posting is printed, and that message then shows no
            // notification.
            notificationManager.notify(m, notificationBuilder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
