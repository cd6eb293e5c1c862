package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.os.BaseBundle
import com.garvavia.diga.R
import com.garvavia.ui.main.MainActivity

internal class FitPermissionNotifier(private val context: Context) : FitNotifier {

    override fun showPermissionLostNotification() {
        val title = context.getString(R.string.fit_permission_lost_notification_title)
        val body = context.getString(R.string.fit_permission_lost_notification_body)
        // The id comes from the title text, so a repeat notification replaces the earlier one. A
        // changed locale string gives a new id.
        val notificationId = title.hashCode()
        val navigationBuilder = PendingNavigationBuilder(context)
        navigationBuilder.intent.component = ComponentName(
            context,
            MainActivity::class.java
        )
        // The graph must be set before setDestination so that settingsFragment can be resolved.
        navigationBuilder.graph = NavGraphInflater(context, PendingNavigationBuilder.PermissiveProvider())
            .inflate(R.navigation.main_navigation)
        navigationBuilder.fillInIntent()
        navigationBuilder.setDestination(R.id.settingsFragment)

        // Request code is derived from the deep link arguments and destinations
        var requestCode = 0
        // Each value is folded in as code*31 + hash, with Int overflow wrapping. Example: no
        // global args and a single destination with id 5 and no arguments gives 5. Equal deep
        // links reuse one PendingIntent, which FLAG_UPDATE_CURRENT refreshes.
        val globalArgs: BaseBundle? = navigationBuilder.globalArgs
        if (globalArgs != null) {
            for (key in globalArgs.keySet()) {
                requestCode = requestCode * 31 + (globalArgs.get(key)?.hashCode() ?: 0)
            }
        }
        for (destination in navigationBuilder.destinations) {
            requestCode = requestCode * 31 + destination.destinationId
            val arguments: BaseBundle? = destination.arguments
            if (arguments != null) {
                for (key in arguments.keySet()) {
                    requestCode = requestCode * 31 + (arguments.get(key)?.hashCode() ?: 0)
                }
            }
        }
        val pendingIntent: PendingIntent = navigationBuilder.createTaskStackBuilder()
            .getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)!!

        val notificationType = NotificationChannelType.GOOGLE_FIT
        // The channel must exist before notify. Creating it again keeps the importance the user
        // has already set.
        createNotificationChannel2(notificationType)
        val notificationManager = NotificationManagerCompat(context)
        val primaryColor = ColorResolver.resolve(context, R.attr.colorPrimaryDark)
        val builder = NotificationBuilder(context, notificationType.channelId).apply {
            notification.icon = R.drawable.ic_action_icon
            contentTitle = NotificationBuilder.truncate(title)
            contentText = NotificationBuilder.truncate(body)
            setAutoCancel(true)
            color = primaryColor
            // Low priority
            setPriority(-1)
            contentIntent = pendingIntent
        }
        notificationManager.notify(null, notificationId, builder.build())
    }

    fun cancelNotification(id: Int) {
        context.getSystemService(NotificationManager::class.java).cancel(id)
    }

    fun cancelNotificationByTag(tag: String?) {
        // Both branches cancel id 0, not the title-based id used above.
        if (tag == null)
            cancelNotification(0)
        else
            context.getSystemService(NotificationManager::class.java).cancel(tag, 0)
    }

    fun createNotificationChannel2(notificationType: NotificationChannelType) {
        val channel = NotificationChannel(notificationType.channelId, notificationType.notificationName, NotificationManager.IMPORTANCE_DEFAULT).apply {
            description = notificationType.description
        }
        // Register the channel with the system
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }
}
