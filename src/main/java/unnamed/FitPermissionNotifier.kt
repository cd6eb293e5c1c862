/*
 * Posts and clears the notification that reports a lost Fit permission.
 * showPermissionLostNotification registers the GOOGLE_FIT channel first and builds a tap target
 * that opens MainActivity's navigation graph at the settings destination. It then posts a
 * low-priority notification that cancels itself when tapped, using the title's hash as its id. The
 * cancel helpers remove notifications by id, or by tag with id 0. createNotificationChannel2 is
 * also usable on its own for any NotificationChannelType.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavDeepLinkBuilder
import com.garvavia.diga.R
import com.garvavia.ui.main.MainActivity

class FitPermissionNotifier(val context: Context) : FitNotifier {

    override fun showPermissionLostNotification() {
        val title = context.getString(R.string.fit_permission_lost_notification_title)
        val body = context.getString(R.string.fit_permission_lost_notification_body)
        // Because the id comes from the localized title, repeated calls replace one notification,
        // but a different language gives a different id.
        val notificationId = title.hashCode()
        // The deep link opens MainActivity's graph at the settings. Its request code comes from
        // the destinations and their arguments, so equal deep links reuse one PendingIntent, which
        // FLAG_UPDATE_CURRENT refreshes.
        val pendingIntent: PendingIntent = NavDeepLinkBuilder(context)
            .setComponentName(MainActivity::class.java)
            .setGraph(R.navigation.main_navigation)
            .setDestination(R.id.settingsFragment)
            .createPendingIntent()

        val notificationType = NotificationChannelType.GOOGLE_FIT
        // On API 26 and later a notification posted to a channel that does not exist is not shown,
        // so the channel is created before every post.
        createNotificationChannel2(notificationType)
        val notificationManager = NotificationManagerCompat.from(context)
        val primaryColor = ColorResolver.resolve(context, R.attr.colorPrimaryDark)
        val builder = NotificationCompat.Builder(context, notificationType.channelId).apply {
            setSmallIcon(R.drawable.ic_action_icon)
            setContentTitle(title)
            setContentText(body)
            setAutoCancel(true)
            color = primaryColor
            // On API 26 and later the channel's importance decides how the notification behaves;
            // this priority matters only on older versions.
            setPriority(NotificationCompat.PRIORITY_LOW)
            setContentIntent(pendingIntent)
        }
        // With a null tag the notification is identified by its id alone, so cancelNotification
        // called with the same hash would remove it.
        notificationManager.notify(null, notificationId, builder.build())
    }

    fun cancelNotification(id: Int) {
        context.getSystemService(NotificationManager::class.java)!!.cancel(id)
    }

    /**
     * Both branches target id 0, so they only remove notifications that were posted with id 0 and
     * the matching tag, or with no tag.
     */
    fun cancelNotificationByTag(tag: String?) {
        if (tag == null)
            cancelNotification(0)
        else
            context.getSystemService(NotificationManager::class.java)!!.cancel(tag, 0)
    }

    fun createNotificationChannel2(notificationType: NotificationChannelType) {
        // Re-creating an existing channel updates its name and description, but the system keeps
        // the importance it was first created with.
        val channel = NotificationChannel(notificationType.channelId, notificationType.notificationName, NotificationManager.IMPORTANCE_DEFAULT).apply {
            description = notificationType.description
        }
        // Register the channel with the system
        context.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
    }
}
