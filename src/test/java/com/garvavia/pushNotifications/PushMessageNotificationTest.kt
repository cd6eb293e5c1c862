/*
 * Signs a patient in through the graph's SessionPreferences and starts the app from its splash
 * screen. It then feeds data maps straight into a newly created FBMNotificationService and
 * inspects what Robolectric's NotificationManager shadow recorded. Notifications are looked up by
 * tag and id: a chat message by its chat id as the tag, a goal's reminder by its blueprint id as
 * the id. What a tap opens is read from the content PendingIntent's saved intents, the last one
 * being the screen. The silent meal-log case instead listens on the graph's notificationRepository
 * flow.
 */
package com.garvavia.pushNotifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.MeasurementActivity
import com.garvavia.activities.SplashScreenActivity
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.logMeal.LogMealCameraActivity
import com.garvavia.pushNotifications.model.MealLogAnalysisAvailable
import com.garvavia.pushNotifications.model.RichNotification
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.ui.main.MainActivity
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppModule
import unnamed.SeriesType
import unnamed.SessionPreferences

/**
 * A push message, handed to the service as Firebase hands it (its data payload), shows the
 * notification its type calls for, opening that type's screen: a chat's message, a rich
 * notification, a goal's reminder by its blueprint, a third-party measurement; the silent meal-log
 * analysis shows none. The service is created as the system creates it, on the application's graph; nothing
 * shows until the app's start has determined the app state safe.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageNotificationTest : StandInTestBase() {
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private val graph = app.generatedComponent() as AppModule
    /**
     * Cast to SessionPreferences so a test can call login directly, without going through any
     * screen.
     */
    private val session = graph.authManagerProvider.get() as SessionPreferences
    /**
     * Shadow of the system NotificationManager; every notification the service posts is recorded
     * here by tag and id, which the tests read back.
     */
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** The app started from its launcher, which determines the app state (safe to use: the device isn't rooted). */
    private fun appStarted() {
        // setup() drives the splash activity through its lifecycle; awaitUntil then polls the
        // determiner instead of assuming the activity enabled it during setup.
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        awaitUntil { graph.getAppStateDeterminer().isEnabled }
    }

    /** The service as the system creates it: its Hilt base injects it from the application's graph. */
    private fun service(): FBMNotificationService = Robolectric.buildService(FBMNotificationService::class.java).create().get()

    /**
     * Each message goes to a new service instance; the pairs become the RemoteMessage's data map,
     * as Firebase would deliver a data payload.
     */
    private fun receive(vararg data: Pair<String, String>) =
        service().onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())

    /** The patient signed in, and the app [started] from its launcher. */
    private fun signIn(started: Boolean = true) {
        // The patient's account on the class's stand-in: the first sign-in creates it (later ones find it there).
        runCatching { standIn.call("POST", "/stand-in/accounts", """{"email":"push@example.org","password":"secret","firstName":"Pat","lastName":"Lee"}""") }
        // Runs after the account is created or found, so the login succeeds on every test.
        session.login("push@example.org", "secret")
        if (started) appStarted()
    }

    /**
     * Reads the title the builder stored in the extras; null when the notification has none.
     */
    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()

    /**
     * Reads the body text the builder stored in the extras; null when absent.
     */
    private fun Notification.text() = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    /** The activity the notification's tap starts (the last of its back stack). */
    private fun PendingIntent.started(): Intent = shadowOf(this).savedIntents.last()

    @Test
    fun nothingShowsWhileTheAppStateIsNotDeterminedSafe() {
        // Signed in but the splash screen never ran, so the app state is not determined.
        signIn(started = false)
        receive("chatIds" to "[5]", "message" to "Hello")
        receive("type" to "THIRD_PARTY_MEASUREMENT", "body" to """{"title":"Weight","subTitle":"Saved"}""")
        // Neither the chat message nor the measurement was posted while the state was
        // undetermined.
        assertEquals(0, notifications.size())
    }

    @Test
    fun aChatMessageShowsOneNotificationPerChatThatOpensTheChat() {
        signIn()
        // Only chat 5 gets a notification. The string entry and the negative id add none, as the
        // count of one shows.
        receive("chatIds" to """[5, "x", -2]""", "message" to "How was your week?")

        assertEquals(1, notifications.size())
        // A chat's notification is posted with the chat id as its tag and 0 as its id.
        val notification = notifications.getNotification("5", 0)
        assertEquals("oviva_notification_chanel", notification.channelId)
        assertEquals("How was your week?", notification.text())
        val opened = notification.contentIntent.started()
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals(BottomMenuSelection.Chat, opened.getParcelableExtra<BottomMenuSelection>("openTab"))
        // 0 is the default of getLongExtra, so a missing chatId extra fails this check rather than
        // passing.
        assertEquals(5L, opened.getLongExtra("chatId", 0))
    }

    @Test
    fun signedOutAChatMessageOpensTheApp() {
        // The app started but nobody signed in.
        appStarted()
        receive("chatIds" to "[7]", "message" to "Hi")
        val opened = notifications.getNotification("7", 0).contentIntent.started()
        // Signed out, the tap opens the same component as the package's launcher intent rather
        // than a chat.
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, opened.component)
    }

    @Test
    fun aRichNotificationShowsItsHeadingsAndOpensItsContent() {
        signIn()
        receive("type" to "RICH_NOTIFICATION", "body" to """{"contentId":"c1","heading":"New recipe","subheading":"Try it today"}""")
        // A body that isn't JSON posts nothing, so the count stays at one.
        receive("type" to "RICH_NOTIFICATION", "body" to "not json")

        assertEquals(1, notifications.size())
        val notification = notifications.allNotifications.single()
        assertEquals("New recipe", notification.title())
        assertEquals("Try it today", notification.text())
        // The whole RichNotification travels as a parcelable extra, so the opened screen gets its
        // content id.
        val content = notification.contentIntent.started().getParcelableExtra<RichNotification>("richNotificationContent")
        assertEquals("c1", content?.contentId)
    }

    @Test
    fun aGoalsReminderOpensItsGoalsScreen() {
        signIn()
        // Three reminders: blueprint 3 opens meal logging with two actions, blueprint 4 opens
        // weight measurement, and blueprint 99 falls back to the main screen.
        receive("type" to "patientReminderV1", "body" to """{"blueprintId":3,"taskId":30,"messageTitle":"Log your lunch"}""")
        receive("type" to "patientReminderV1", "body" to """{"blueprintId":4,"taskId":40,"messageTitle":"Step on the scale"}""")
        receive("type" to "patientReminderV1", "body" to """{"blueprintId":99,"taskId":90,"messageTitle":"Something new"}""")

        val meal = notifications.getNotification("", 3)
        assertEquals("Log your lunch", meal.text())
        assertEquals(LogMealCameraActivity::class.java.name, meal.contentIntent.started().component?.className)
        // The meal reminder's action intents, in their order on the notification.
        assertEquals(listOf("openCamera", "openTextOnly"), meal.actions.map { shadowOf(it.actionIntent).savedIntent.action })

        val weight = notifications.getNotification("", 4).contentIntent.started()
        assertEquals(MeasurementActivity::class.java.name, weight.component?.className)
        // The weight screen gets WEIGHT's series id and the LOG_WEIGHT goal action as extras.
        assertEquals(SeriesType.WEIGHT.seriesId, weight.getIntExtra("seriesId", 0))
        assertEquals("LOG_WEIGHT", weight.getStringExtra("patientGoalAction"))
        // Unlike the meal reminder, the weight reminder carries no actions.
        assertTrue(notifications.getNotification("", 4).actions.isNullOrEmpty())

        val unknown = notifications.getNotification("", 99).contentIntent.started()
        assertEquals(MainActivity::class.java.name, unknown.component?.className)
    }

    @Test
    fun aThirdPartyMeasurementShowsOnlyWithItsTitleAndSubtitle() {
        signIn()
        // An empty title is enough to post nothing, even though the subtitle is set.
        receive("type" to "THIRD_PARTY_MEASUREMENT", "body" to """{"title":"","subTitle":"Saved"}""")
        assertEquals(0, notifications.size())

        receive("type" to "THIRD_PARTY_MEASUREMENT", "body" to """{"title":"Body weight added","subTitle":"82.5 kg from your scale"}""")
        val notification = notifications.allNotifications.single()
        // Measurements post on their own channel, not on the chat channel.
        assertEquals("oviva_third_party_measurement_chanel", notification.channelId)
        assertEquals("Body weight added", notification.title())
        assertEquals("82.5 kg from your scale", notification.text())
        assertTrue(notification.contentIntent.started().getBooleanExtra("ThirdPartyMeasurement", false))
    }

    @Test
    fun aMealLogAnalysisIsHandedOnSilently() {
        signIn()
        // Subscribes before the message arrives. Unconfined with UNDISPATCHED runs the block at
        // once up to its suspension in first(), so the collector is already waiting when receive
        // emits.
        val handedOn = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { graph.notificationRepository.flow.first() }
        receive("type" to "MEAL_LOG_ANALYSIS_AVAILABLE_SILENT", "body" to """{"meal_log_id":"m1","reference_date":"2024-05-02"}""")

        // The flow carried the meal-log id and reference date from the body, and no notification
        // was posted.
        assertEquals(MealLogAnalysisAvailable("m1", "2024-05-02"), runBlocking { handedOn.await() })
        assertEquals(0, notifications.size())
    }
}
