/*
 * Receives Firebase Cloud Messaging data messages and turns them into system notifications or
 * in-app callbacks. onMessageReceived first requires the app state provider to report enabled. It
 * then sends messages with a chatIds field down the chat path and other messages with a body to
 * routeNotification, which picks a branch by the type field: rich notification, meal log analysis,
 * patient reminder or third-party measurement. Both reminder branches end in
 * showReminderNotification, which builds a deep-link intent from the goal blueprint, records
 * analytics and hands off to showNotification, which the chat path also calls. A tap opens a
 * back-stack PendingIntent when the user is logged in and the app's launcher intent otherwise.
 */
package com.garvavia.pushNotifications

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_CANCEL_CURRENT
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import com.google.firebase.messaging.RemoteMessage
import com.garvavia.activities.MeasurementActivity
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.diga.R
import com.garvavia.logMeal.LogMealCameraActivity
import com.garvavia.pushNotifications.model.MealLogAnalysisAvailable
import com.garvavia.pushNotifications.model.ReminderNotificationPayload
import com.garvavia.pushNotifications.model.RichNotification
import com.garvavia.ui.main.MainActivity
import com.squareup.moshi.Moshi
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONException
import unnamed.AnalyticsManager
import unnamed.DataManager
import unnamed.DeviceProfileProvider
import unnamed.FeatureFlag
import unnamed.FitPermissionNotifier
import unnamed.HiltFirebaseMessagingService
import unnamed.Logger2
import unnamed.MealLogAnalysisListener
import unnamed.NotificationChannelType
import unnamed.PatientGoalUtils
import unnamed.ResultSource
import unnamed.SeriesType
import unnamed.SessionPreferences
import unnamed.TaskType
import unnamed.ColorResolver.resolveColor
import unnamed.trackEvent
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Locale

/**
 * Hilt fills the lateinit fields below; reading one before injection throws
 * UninitializedPropertyAccessException.
 */
@AndroidEntryPoint
class FBMNotificationService : HiltFirebaseMessagingService() {

    @Inject
    lateinit var logger: Logger2

    @Inject
    lateinit var authenticationHelper: SessionPreferences

    /**
     * Wrapped in Lazy so the DataManager is created only on the first get(), which happens only in
     * the chat path.
     */
    @Inject
    lateinit var dataManager: Lazy<DataManager>

    /**
     * Gate for every incoming message: onMessageReceived drops the message unless isEnabled reads
     * true.
     */
    @Inject
    lateinit var appStateProvider: ResultSource

    /**
     * Creates the channel before each branch that posts to it, and supplies the Context used to
     * reach NotificationManager in the rich-notification branch.
     */
    @Inject
    lateinit var notificationHelper: FitPermissionNotifier

    @Inject
    lateinit var moshi: Moshi

    /**
     * Receives parsed meal log analysis payloads; that branch posts no notification itself.
     */
    @Inject
    lateinit var notificationRepository: MealLogAnalysisListener

    @Inject
    lateinit var deviceProfileRepository: DeviceProfileProvider

    @Inject
    lateinit var analytics: AnalyticsManager

    /**
     * Supplies the blueprint list, logger, context, feature flags and fitness permission check
     * used to build reminder deep links.
     */
    @Inject
    lateinit var patientGoalUtils: PatientGoalUtils

    /**
     * Used for NotificationManagerCompat and the fallback MainActivity intent, while builders and
     * PendingIntents use the service itself as Context.
     */
    @Inject
    lateinit var context: Context

    override fun onMessageReceived(
        message: RemoteMessage,
    ) {
        // runBlocking holds the calling thread until isEnabled is read; an exception from the
        // provider is caught by runCatching and counts as disabled, so the message is dropped
        // instead of crashing the service.
        val isAppSafeToUse = runBlocking {
            runCatching {
                appStateProvider.isEnabled
            }.getOrDefault(false)
        }

        if (!isAppSafeToUse) {
            return
        }

        val messageData = message.data

        val body = messageData["body"]
        val type = messageData["type"]

        // A message qualifies if it has chatIds, token or body; chatIds takes priority over body,
        // and a message carrying only a token passes this check but matches neither inner branch.
        if (messageData["chatIds"] != null || messageData["token"] != null || messageData["body"] != null) {
            val chatIds = messageData["chatIds"]
            if (chatIds != null) {
                // It's a chat message.
                val notificationChannelType = NotificationChannelType.CHAT
                notificationHelper.createNotificationChannel2(notificationChannelType)

                val chatIdList = mutableListOf<Long>()

                // The message is going to be a json array of longs.
                try {
                    val chatIdArray = JSONArray(chatIds)
                    // Iterate over the array of chat IDs and add each one to the list.
                    for (i in 0 until chatIdArray.length()) {
                        // optLong returns 0 for entries that are not numbers, so they drop out
                        // with the positive check; e.g. [12, "x", -3, 7] yields [12, 7], and
                        // duplicates are kept.
                        val chatId = chatIdArray.optLong(i)
                        if (chatId > 0) {
                            chatIdList.add(chatId)
                        }
                    }
                } catch (e: JSONException) {
                    // Only the JSONArray constructor can throw here, so a malformed array is
                    // logged and leaves the list empty, which means no notification is posted.
                    logger.logError(e)
                }

                // Each id is registered, and any id that isChatRegistered still reports as
                // unregistered becomes the target; when several qualify the last one wins, and 0
                // means no notification.
                var chatIdForNotification = 0L
                chatIdList.forEach { chatId ->
                    dataManager.get().registerChat(chatId)
                    if (dataManager.get().isChatRegistered(chatId = chatId).not()) {
                        chatIdForNotification = chatId
                    }
                }

                if (chatIdForNotification > 0) {
                    val pendingIntent: PendingIntent?
                    if (authenticationHelper.isLoggedIn()) {
                        // REORDER_TO_FRONT brings an existing MainActivity forward instead of
                        // stacking a new one; the extras tell it to open the chat tab for this
                        // chat.
                        val chatFilterIntent = Intent(this, MainActivity::class.java).apply {
                            putExtra("openTab", BottomMenuSelection.Chat)
                            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            putExtra("chatId", chatIdForNotification)
                            putExtra("isComingFromNotification", true)
                        }

                        // The chat id doubles as request code, so each chat keeps its own
                        // PendingIntent and CANCEL_CURRENT replaces only the older one for that
                        // chat; e.g. chat 42 uses code 42. toInt() keeps only the low 32 bits of
                        // larger ids.
                        pendingIntent = TaskStackBuilder.create(this).run {
                            // Add the intent, which inflates the back stack.
                            addNextIntent(chatFilterIntent)
                            // Get the PendingIntent containing the entire back stack
                            getPendingIntent(chatIdForNotification.toInt(), FLAG_CANCEL_CURRENT or FLAG_IMMUTABLE)
                        }
                    } else {
                        pendingIntent = createLaunchIntent()
                    }

                    val map: Map<String, String> = mapOf(
                        "notificationType" to "chat"
                    )
                    analytics.tracker.trackEvent("Receive Notification", map)

                    // The text comes from the message field, not from body; a missing value gives
                    // a notification with a title and no text.
                    val messageBody = messageData["message"]
                    val title = resources.getString(R.string.app_name)

                    // The tag is the chat id and the id is fixed at 0, so each chat has one
                    // notification slot that the next message for that chat replaces.
                    showNotification(pendingIntent, "$chatIdForNotification", title, messageBody, NOTIFICATION_ID, notificationChannelType.channelId, null)
                }
            } else if (body != null) {
                // otherwise, the message body might be a proper push message
                try {
                    routeNotification(type, body)
                } catch (ex: Exception) {
                    logger.logError(ex)
                }
            }
        }
    }

    /**
     * Shared builder for chat and reminder notifications: auto-cancels on tap, tints with the
     * theme's colorPrimaryDark, expands the text with BigTextStyle and adds each non-null action.
     * The tag and notificationId together identify the notification, so reusing both replaces the
     * one on screen. notify is called directly, with the MissingPermission lint check suppressed.
     */
    @SuppressLint("MissingPermission")
    fun showNotification(
        pendingIntent: PendingIntent?,
        tag: String,
        title: String,
        notificationText: String?,
        notificationId: Int,
        channelId: String,
        actions: ArrayList<NotificationCompat.Action?>?
    ) {
        val notificationManager = NotificationManagerCompat.from(context)
        val backgroundColor = resolveColor(this, R.attr.colorPrimaryDark)

        val mBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, channelId).apply {
            setSmallIcon(R.drawable.ic_action_icon)
            setContentTitle(title)
            setContentText(notificationText)
            setAutoCancel(true)
            setColor(backgroundColor)
            // DEFAULT_ALL asks for default sound, vibration and lights; on Android 8 and later the
            // channel's settings govern these instead.
            setDefaults(Notification.DEFAULT_ALL)
            setContentIntent(pendingIntent)
            setStyle(NotificationCompat.BigTextStyle().bigText(notificationText))
            actions?.forEach {
                if (it != null) {
                    addAction(it)
                }
            }
        }

        notificationManager.notify(tag, notificationId, mBuilder.build())
    }

    override fun onNewToken(
        new: String,
    ) {
        // The new token value is not used here; only the device profile update is triggered.
        deviceProfileRepository.updateDeviceProfileIfNeeded()
    }

    /**
     * Tap target for logged-out users, opening the app's launcher activity; requireNotNull throws
     * IllegalArgumentException if the package has no launch intent. Request code 0 with
     * UPDATE_CURRENT means every caller shares one PendingIntent, which is updated rather than
     * replaced.
     */
    fun createLaunchIntent(): PendingIntent {
        // Create a TaskStackBuilder to handle the back stack for the launch intent
        val launchIntent = requireNotNull(packageManager.getLaunchIntentForPackage(packageName))
        val taskStackBuilder = TaskStackBuilder.create(this)

        // Add the launch intent as the next intent in the stack
        taskStackBuilder.addNextIntent(launchIntent)

        // Get a PendingIntent for the launch intent with the TaskStackBuilder
        return requireNotNull(taskStackBuilder.getPendingIntent(0, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE))
    }

    /**
     * Picks a branch by comparing type with each channel type's typeOfNotificationWithBody; a null
     * or unknown type does nothing. Parse errors and failed requireNotNull checks propagate to
     * onMessageReceived, which logs them.
     */
    fun routeNotification(
        type: String?,
        body: String,
    ) {
        val notificationChannelTypeForRichNotification = NotificationChannelType.RICH_NOTIFICATION
        val notificationChannelForMealLogging = NotificationChannelType.MEAL_LOG_ANALYSIS_AVAILABLE
        val reminderNotification = NotificationChannelType.PATIENT_REMINDER
        val thirdPartyMeasurementNotification = NotificationChannelType.THIRD_PARTY_MEASUREMENT

        if (type == notificationChannelTypeForRichNotification.typeOfNotificationWithBody) {
            val manager: NotificationManager = notificationHelper.context
                .getSystemService(NotificationManager::class.java)!!
            manager.deleteNotificationChannel("oviva_rich_notification")
            notificationHelper.createNotificationChannel2(notificationChannelTypeForRichNotification)

            // fromJson returns null for a JSON null body, which requireNotNull turns into an
            // IllegalArgumentException; malformed JSON throws from fromJson itself.
            val richNotification = requireNotNull(moshi.adapter<RichNotification?>(RichNotification::class.java).fromJson(body))

            val notificationChannelId = notificationChannelTypeForRichNotification.channelId

            val map: Map<String, String> = mapOf(
                "notificationType" to "richNotification"
            )

            analytics.tracker.trackEvent("Receive Notification", map)

            val pendingIntent: PendingIntent?
            if (authenticationHelper.isLoggedIn()) {
                val intent = Intent(this, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    putExtra("isComingFromNotification", true)
                    // The whole parsed RichNotification travels as an extra for MainActivity to
                    // render, which needs the model to be Parcelable or Serializable for putExtra
                    // to accept it.
                    putExtra("richNotificationContent", richNotification)
                }
                pendingIntent = TaskStackBuilder.create(this).run {
                    addNextIntent(intent)
                    // Request code 0 with CANCEL_CURRENT together with the fixed notification id 1
                    // below means each rich notification replaces the previous one along with its
                    // PendingIntent.
                    getPendingIntent(0, FLAG_CANCEL_CURRENT or FLAG_IMMUTABLE)
                }
            } else {
                pendingIntent = createLaunchIntent()
            }

            val notificationManager = NotificationManagerCompat.from(context)
            val backgroundColor = resolveColor(this, R.attr.colorPrimaryDark)

            val mBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, notificationChannelId).apply {
                setSmallIcon(R.drawable.ic_action_icon)
                setContentTitle(richNotification.heading)
                setContentText(richNotification.subheading)
                setAutoCancel(true)
                setColor(backgroundColor)
                setDefaults(Notification.DEFAULT_ALL)
                setContentIntent(pendingIntent)
                setStyle(NotificationCompat.BigTextStyle().bigText(richNotification.subheading))
            }

            notificationManager.notify(null, 1, mBuilder.build())
        } else if (type == notificationChannelForMealLogging.typeOfNotificationWithBody) {
            // A JSON null body yields null here, which is passed on to the repository unchanged.
            val mealLogAnalysisAvailable = moshi.adapter<MealLogAnalysisAvailable?>(MealLogAnalysisAvailable::class.java).fromJson(body)

            notificationRepository.onMealLogAnalysisAvailable(mealLogAnalysisAvailable)
        } else if (type == reminderNotification.typeOfNotificationWithBody) {
            notificationHelper.createNotificationChannel2(reminderNotification)
            // A null payload is not rejected here; it fails the requireNotNull checks in
            // showReminderNotification.
            val reminderNotificationPayload = moshi.adapter<ReminderNotificationPayload?>(ReminderNotificationPayload::class.java).fromJson(body)

            showReminderNotification(reminderNotificationPayload, reminderNotification.channelId)
        } else if (type == thirdPartyMeasurementNotification.typeOfNotificationWithBody) {
            val reminderNotificationPayload = moshi.adapter<ReminderNotificationPayload?>(ReminderNotificationPayload::class.java).fromJson(body)

            // A null or empty title or subtitle ends in IllegalArgumentException from
            // requireNotNull, so the message is only logged; e.g. subTitle "" aborts the branch
            // before the channel is created.
            val title = requireNotNull(
                reminderNotificationPayload?.title.let {
                    if (it?.isNotEmpty() == true) {
                        it
                    } else {
                        null
                    }
                }
            )
            val subTitle = requireNotNull(
                reminderNotificationPayload?.subTitle.let {
                    if (it?.isNotEmpty() == true) {
                        it
                    } else {
                        null
                    }
                }
            )

            if (title.isNotEmpty() && subTitle.isNotEmpty()) {
                notificationHelper.createNotificationChannel2(thirdPartyMeasurementNotification)
                showReminderNotification(reminderNotificationPayload, thirdPartyMeasurementNotification.channelId)
            }
        }
    }

    fun showReminderNotification(
        reminderNotificationPayload: ReminderNotificationPayload?,
        channelId: String,
    ) {
        // Anything not sent on the third-party measurement channel is a patient goal reminder.
        val isPatientGoal = channelId !== NotificationChannelType.THIRD_PARTY_MEASUREMENT.channelId

        // Patient goal reminders must carry blueprintId and taskId or requireNotNull throws;
        // third-party ones use 0 for both, so taskType is looked up for 0 and is read only in
        // patient-goal code below.
        val blueprintId = if (isPatientGoal) requireNotNull(reminderNotificationPayload?.blueprintId).toLong() else 0L
        val taskType: TaskType = TaskType.findByBlueprintId(blueprintId)
        val taskId = if (isPatientGoal) requireNotNull(reminderNotificationPayload?.taskId).toLong() else 0L

        val patientGoalIntent = if (isPatientGoal) {
            // Linear search of the blueprint list; an unknown id is logged and the tap target
            // falls back to a plain MainActivity.
            val blueprint = patientGoalUtils.blueprintRepository.blueprints.firstOrNull { it.id == blueprintId }
            if (blueprint == null) {
                patientGoalUtils.logger.logError(
                    IllegalArgumentException("Couldn't create notification intent due to invalid parameters")
                )
                null
            } else {
                val goalContext = patientGoalUtils.context
                // Opens the screen that belongs to the blueprint's goal type.
                when (blueprint.type.ordinal) {
                    // Branches key on the enum ordinal, so reordering or inserting constants in
                    // the blueprint type enum changes which screen opens. Ordinal 0 opens the
                    // duration series and adds the blueprint's activity id when present.
                    0 -> PatientGoalUtils.measurementIntent(goalContext, SeriesType.DURATION.seriesId).apply {
                        val activityId = blueprint.metadataActivityId
                        if (activityId != null) {
                            putExtra("metadataActivityId", activityId)
                        }
                    }

                    // With the GoogleFit flag on, users who granted fitness permissions get the
                    // duration measurement screen and others a plain MainActivity; with the flag
                    // off this goal opens the steps series.
                    1 -> if (patientGoalUtils.featureFlags.isEnabled(FeatureFlag.GoogleFit)) {
                        if (patientGoalUtils.fitnessPermissions.hasPermissions()) {
                            Intent(goalContext, MeasurementActivity::class.java).apply {
                                putExtra("seriesId", SeriesType.DURATION.seriesId)
                                putExtra("isComingFromHome", true)
                            }
                        } else {
                            Intent(goalContext, MainActivity::class.java)
                        }
                    } else {
                        PatientGoalUtils.measurementIntent(goalContext, SeriesType.STEPS.seriesId)
                    }

                    2 -> Intent(goalContext, LogMealCameraActivity::class.java).apply {
                        putExtra("MEAL_LOG_ROUTE", MealLogEntryRoute.Notification)
                        putExtra("dateAndTimeForPickers", 0L)
                    }

                    3 -> PatientGoalUtils.measurementIntent(goalContext, SeriesType.WEIGHT.seriesId)

                    // Ordinals 4, 13 and 14 share the generic task dialog, keyed by the payload's
                    // taskId.
                    4, 13, 14 -> Intent(goalContext, MainActivity::class.java).apply {
                        putExtra("openGenericTaskDialog", true)
                        putExtra("genericTaskId", taskId)
                    }

                    5 -> PatientGoalUtils.measurementIntent(goalContext, SeriesType.FLUIDS.seriesId)
                    6 -> PatientGoalUtils.measurementIntent(goalContext, SeriesType.BLOOD_SUGAR_MASS_CONCENTRATION.seriesId)
                    7 -> PatientGoalUtils.measurementIntent(goalContext, SeriesType.BLOOD_PRESSURE.seriesId)
                    8 -> PatientGoalUtils.measurementIntent(goalContext, SeriesType.SYMPTOMS.seriesId)
                    9 -> PatientGoalUtils.measurementIntent(goalContext, SeriesType.MOOD.seriesId)
                    10 -> PatientGoalUtils.measurementIntent(goalContext, SeriesType.BOWEL_MOVEMENT.seriesId)
                    11 -> PatientGoalUtils.measurementIntent(goalContext, SeriesType.WAIST_CIRCUMFERENCE.seriesId)
                    12 -> PatientGoalUtils.measurementIntent(goalContext, SeriesType.SAXENDA.seriesId)
                    else -> Intent(goalContext, MainActivity::class.java)
                }
            }
        } else {
            null
        }

        // Covers both third-party reminders and blueprints that were not found.
        val intent = patientGoalIntent ?: Intent(context, MainActivity::class.java)

        intent.apply {
            // Assigning flags replaces any flags the chosen intent already carried, leaving only
            // REORDER_TO_FRONT.
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            putExtra("isComingFromNotification", true)

            if (isPatientGoal) {
                // Patient goals carry the task type name; third-party reminders carry only a
                // boolean marker.
                putExtra("patientGoalAction", taskType.name)
            } else {
                putExtra("ThirdPartyMeasurement", true)
            }
        }

        val pendingIntent = if (authenticationHelper.isLoggedIn()) {
            // A random request code gives each reminder its own PendingIntent, so CANCEL_CURRENT
            // does not cancel the tap target of a reminder still on screen.
            val id = SecureRandom().nextInt()
            TaskStackBuilder.create(this).run {
                addNextIntent(intent)
                getPendingIntent(id, FLAG_CANCEL_CURRENT or FLAG_IMMUTABLE)
            }
        } else {
            createLaunchIntent()
        }

        // Patient goals show the app name as title with messageTitle as text; third-party
        // reminders use the payload's title and subTitle.
        var title = if (isPatientGoal) {
            val resourceId = R.string.app_name
            resources.getString(resourceId)
        } else {
            requireNotNull(reminderNotificationPayload?.title)
        }

        val notificationText = if (isPatientGoal) {
            requireNotNull(reminderNotificationPayload?.messageTitle)
        } else {
            requireNotNull(reminderNotificationPayload?.subTitle)
        }

        if (isPatientGoal) {
            // The analytics label follows the task type; any type not listed is reported as
            // customToDo.
            val reminderType = when (taskType) {
                TaskType.LOG_GLUCOSE -> "monitorYourBloodGlucoseLevels"
                TaskType.LOG_FLUID -> "stayHydrated"
                TaskType.LOG_BLOOD_PRESSURE -> "checkYourBloodPressure"
                TaskType.LOG_WEIGHT -> "stepOnTheScale"
                TaskType.LOG_SYMTOMS -> "keepTrackOfYourSymptoms"
                TaskType.LOG_MOOD -> "keepTrackOfYourMood"
                TaskType.LOG_MEAL -> "trackYourDiet"
                TaskType.LOG_BOWEL_MOVEMENT -> "trackYourBowelMovement"
                TaskType.CONNECT_TRACKER -> "goForAWalk"
                TaskType.LOG_WAIST -> "trackYourWaistCircumference"
                TaskType.LOG_ACTIVITY -> "stayActive"
                TaskType.MEDICATION_TRACKING_TASK -> "medicationTracking"

                else -> "customToDo"
            }

            // Only patient goal reminders send this event; third-party reminders are not tracked.
            val map: Map<String, String> = mapOf(
                "notificationType" to "todoReminder",
                "todoReminderType" to reminderType,
                "notificationText" to notificationText
            )
            analytics.tracker.trackEvent("Receive Notification", map)
        }

        // Blueprint id 3 gets two extra action buttons; third-party reminders have id 0 and take
        // the else branch.
        when (blueprintId) {
            3L -> {
                val actions = ArrayList<NotificationCompat.Action?>()

                val cameraTitle = resources.getString(R.string.camera)
                // Both action intents use request code 0 and the same component; their different
                // actions make Intent.filterEquals treat them as distinct, so each button gets its
                // own PendingIntent instead of sharing one.
                val cameraAction = NotificationCompat.Action(
                    0,
                    cameraTitle.uppercase(Locale.getDefault()),
                    PendingIntent.getActivity(
                        this,
                        0,
                        Intent(this, LogMealCameraActivity::class.java).apply {
                            putExtra("isComingFromNotification", true)
                            putExtra("MEAL_LOG_ROUTE", MealLogEntryRoute.Notification)
                            // Equals the notification id passed to showNotification below, 3 in
                            // this branch.
                            putExtra("notificationId", blueprintId)
                            action = "openCamera"
                        },
                        FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE,
                    ),
                )

                actions.add(cameraAction)

                val textTitle = resources.getString(R.string.text_only)
                val textAction = NotificationCompat.Action(
                    0,
                    textTitle.uppercase(Locale.getDefault()),
                    PendingIntent.getActivity(
                        this,
                        0,
                        Intent(this, LogMealCameraActivity::class.java).apply {
                            putExtra("isComingFromNotification", true)

                            putExtra("MEAL_LOG_ROUTE", MealLogEntryRoute.Notification)
                            putExtra("notificationId", blueprintId)
                            action = "openTextOnly"
                        },
                        FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE,
                    ),
                )
                actions.add(textAction)
                // Tag "" with the blueprint id as notification id: a later reminder for the same
                // blueprint replaces this one.
                showNotification(pendingIntent, "", title, notificationText, blueprintId.toInt(), channelId, actions)
            }

            else -> {
                // Third-party reminders all post with id 0 and tag "", so each replaces the
                // previous one; chat notifications also use id 0 but are tagged with their chat
                // id, so the two do not replace each other.
                showNotification(pendingIntent, "", title, notificationText, blueprintId.toInt(), channelId, null)
            }
        }
    }

    companion object {
        /**
         * Notification id for every chat notification; the tag keeps chats apart.
         */
        private const val NOTIFICATION_ID = 0
    }
}
