package com.garvavia.ui.home

import android.app.KeyguardManager
import android.os.Looper
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.diga.R
import com.garvavia.measurement.model.request.NetworkMealLog
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.SettingsFragment
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.latestDialogNodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.testing.shownScreen
import com.garvavia.ui.main.MainActivity
import com.squareup.moshi.Moshi
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.AppModule
import unnamed.AppRatingBottomSheetData
import unnamed.BannerItem
import unnamed.DateFormat2
import unnamed.PreferenceKey
import unnamed.InAppMessageBottomSheetData
import unnamed.InsecureDeviceWarningBottomSheetData
import unnamed.MealInsightsNonDismissibleSheetData
import unnamed.MealLogApi
import unnamed.MeasurementApi
import unnamed.MeasurementSeries
import com.garvavia.measurement.model.request.CreateMeasurement
import com.garvavia.measurement.model.request.CreateMeasurementRequest
import java.time.LocalDateTime
import unnamed.MealLoggingStreakDay
import unnamed.MealStreakBottomSheetData
import unnamed.SessionPreferences

/**
 * Under the real application, the home's pop-ups (PopupManager, chosen each time home resumes once its
 * days are loaded): an in-app message the stand-in holds shows as the home's sheet and is dismissed
 * through the app's call; the insecure device's warning and the meal logging intro say what they are and
 * their button closes them (the warning for good); the meal streak counts the days with meal logs before today,
 * once a day; the rating is offered a week after its first check and greets the user by first name; the booking
 * reminder comes on a later start of the app.
 */
@RunWith(RobolectricTestRunner::class)
class HomePopupsTest : StandInTestBase() {
    private val context get() = ApplicationProvider.getApplicationContext<MyApplication>()
    private val moshi = Moshi.Builder().build()

    // A device with a screen lock: the insecure device warning, checked first, stays away.
    @Before
    fun lockedDevice() = shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)

    private fun homeOf(email: String): Pair<ActivityController<MainActivity>, HomeViewModel> {
        ((context.generatedComponent() as AppModule).authManagerProvider.get() as SessionPreferences).login(email, "secret")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        val home = controller.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<NavHostFragment>().single().childFragmentManager.primaryNavigationFragment as HomeFragment
        return controller to ViewModelProvider(home)[HomeViewModel::class.java]
    }

    private val HomeViewModel.sheet get() = state.value.data.homeBottomSheet

    private fun messages(uuid: String) =
        moshi.adapter(List::class.java).fromJson(standIn.call("GET", "/stand-in/accounts/$uuid/in-app-messages"))!!
            .map { (it as Map<*, *>)["dismissed"] }

    /** The sheet shown says [texts] (its title, text and button), and its button is tapped. */
    private fun tapTheSheetsButton(vararg texts: String, button: String = texts.last()) {
        awaitUntil(10_000) { ShadowDialog.getLatestDialog()?.isShowing == true && button in latestDialogNodes().texts() }
        assertEquals(texts.toList(), latestDialogNodes().texts())
        latestDialogNodes().first { it.config.contains(SemanticsActions.OnClick) && button in it.all().texts() }.click()
        ShadowLooper.idleMainLooper()
    }

    /** The main looper runs dry once the sheet is closed: nothing (an animation, a ticker) posts itself again. */
    private fun assertLooperIdles() {
        ShadowLooper.idleMainLooper()
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle)
    }

    /** No sheet comes while home is shown. */
    private fun assertNoSheet(home: HomeViewModel) {
        ShadowLooper.idleMainLooper()
        awaitUntil(3_000) { home.sheet != null }
        assertNull(home.sheet)
    }

    /**
     * A user onboarded on [onboarded] with a booking banner starts the app on home, once the banner shows; with
     * [seenInAnEarlierRun] the storage holds what an earlier run's first start left (the banner marked seen).
     */
    private fun bookingUserOnHome(email: String, onboarded: LocalDate, seenInAnEarlierRun: Boolean): Pair<ActivityController<MainActivity>, HomeViewModel> {
        val patient = SignedInPatient(standIn, email)
        standIn.call("PUT", "/stand-in/accounts/${patient.uuid}/features-configuration", """{"appOnboardingDateFinished":"$onboarded"}""")
        standIn.call("PUT", "/stand-in/accounts/${patient.uuid}/patient-actions",
            """{"items":[{"action_type":"BOOK_APPOINTMENT","action_metadata":{"schedulerUrl":"https://book.example/slot"}}]}""")
        val graph = context.generatedComponent() as AppModule
        graph.createDataStorage().storage.putBoolean(PreferenceKey.MEAL_INSIGHTS_POPUP_SHOWN.key, true)
        if (seenInAnEarlierRun) {
            graph.createDataStorage().storage.putBoolean(
                graph.createDateFormatter().formatDate(onboarded, DateFormat2.FullDate) + PreferenceKey.INITIAL_CALL_BOOKING_BANNER_SHOWN_POSTFIX.key, true)
        }
        val (controller, home) = homeOf(email)
        awaitUntil(30_000) { BannerItem.BookAppointment("https://book.example/slot") in home.state.value.data.banners }
        return controller to home
    }

    @Test
    fun theFirstStartShowsTheBookingBannerAndNoReminderWhileTheAppRuns() {
        val (first, home) = bookingUserOnHome("popups.booking.first@example.org", LocalDate.now().minusDays(1), seenInAnEarlierRun = false)
        assertNoSheet(home)
        first.pause().stop().destroy()
        assertNoSheet(homeOf("popups.booking.first@example.org").second)
    }

    @Test
    fun theBookingReminderComesOnALaterStartAndOpensTheBookingOnce() {
        val (later, home) = bookingUserOnHome("popups.booking@example.org", LocalDate.now().minusDays(1), seenInAnEarlierRun = true)
        tapTheSheetsButton(context.getString(R.string.book_appointment_reminder_sheet_title),
            context.getString(R.string.book_appointment_reminder_sheet_body), context.getString(R.string.book_appointment_reminder_sheet_action))
        // It opens the banner's booking once the user confirms leaving the app (passing over what else the main screen started).
        awaitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(generateSequence { shadowOf(later.get()).nextStartedActivity }.any { it.data?.toString() == "https://book.example/slot" })
        later.pause().resume()
        assertNoSheet(home)
    }

    @Test
    fun aUserOnboardedTodayIsNotRemindedToBook() =
        assertNoSheet(bookingUserOnHome("popups.booking.today@example.org", LocalDate.now(), seenInAnEarlierRun = true).second)

    @Test
    fun anInAppMessageShowsOnHomeAndItsActionClosesIt() {
        val email = "popups.message@example.org"
        val patient = SignedInPatient(standIn, email)
        standIn.call("POST", "/stand-in/accounts/${patient.uuid}/in-app-messages",
            """{"type":"INFORMATIONAL","header":{"text":"New recipes"},"body":{"text":"Try this week's dishes."},
                "primary_action":{"text":"Got it","type":"CLOSE"}}""")
        val (_, home) = homeOf(email)
        awaitUntil(30_000) { home.sheet is InAppMessageBottomSheetData }
        assertEquals("New recipes", (home.sheet as InAppMessageBottomSheetData).inAppMessage.headline)
        // Chosen, it is dismissed on the backend at once, through the app's call.
        assertEquals(listOf(true), messages(patient.uuid))

        awaitUntil(10_000) { ShadowDialog.getLatestDialog()?.isShowing == true && "Got it" in latestDialogNodes().texts() }
        assertEquals(listOf("New recipes", "Try this week's dishes.", "Got it"), latestDialogNodes().texts())
        latestDialogNodes().first { it.config.contains(SemanticsActions.OnClick) && "Got it" in it.all().texts() }.click()
        ShadowLooper.idleMainLooper()
        assertNull(home.sheet)
        assertLooperIdles()
    }

    @Test
    fun aMessageWithoutHeaderAndBodyIsLeftOutAndNotDismissed() {
        val email = "popups.empty@example.org"
        val patient = SignedInPatient(standIn, email)
        standIn.call("POST", "/stand-in/accounts/${patient.uuid}/in-app-messages", """{"type":"INFORMATIONAL","image":{"url":"https://img.example/1.png"}}""")
        standIn.call("POST", "/stand-in/accounts/${patient.uuid}/in-app-messages", """{"type":"INFORMATIONAL","body":{"text":"Hello"},
                "primary_action":{"text":"Open","type":"LINK"}}""")
        val (_, home) = homeOf(email)
        awaitUntil(30_000) { home.sheet is InAppMessageBottomSheetData }
        val message = (home.sheet as InAppMessageBottomSheetData).inAppMessage
        assertEquals("Hello", message.message)
        // A link action without its link closes the sheet instead.
        assertEquals(unnamed.LinkText.Close("Open"), message.link)
        assertEquals(listOf(false, true), messages(patient.uuid))
        home.onBottomSheetAction(home.sheet!!)
        assertLooperIdles()
    }

    @Test
    fun onADeviceWithoutScreenLockTheWarningShowsOnceAndItsButtonClosesIt() {
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(false)
        val email = "popups.insecure@example.org"
        SignedInPatient(standIn, email)
        val (controller, home) = homeOf(email)
        awaitUntil(30_000) { home.sheet != null }
        assertEquals(InsecureDeviceWarningBottomSheetData, home.sheet)
        tapTheSheetsButton(context.getString(R.string.home_sheet_insecure_device_title),
            context.getString(R.string.home_sheet_insecure_device_text), "Verstanden")
        assertNull(home.sheet)

        // Back on home, the next pop-up comes instead.
        controller.pause().resume()
        awaitUntil(30_000) { home.sheet != null }
        assertEquals(MealInsightsNonDismissibleSheetData(), home.sheet)
    }

    @Test
    fun theMealStreakCountsTheDaysLoggedBeforeTodayOnceADay() {
        val email = "popups.streak@example.org"
        val patient = SignedInPatient(standIn, email)
        // Meals at noon of the two days before today (sent in UTC, as the app sends them).
        runBlocking {
            for (daysAgo in 1L..2L) {
                val noon = LocalDate.now().minusDays(daysAgo).atTime(12, 0).atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
                patient.api<MealLogApi>().createMealLog(
                    NetworkMealLog(null, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").format(noon), "Soup", null), null)
            }
        }
        val (controller, home) = homeOf(email)
        // The instant meal logging intro comes first, once; back leaves it open until its button.
        awaitUntil(30_000) { home.sheet != null }
        assertEquals(MealInsightsNonDismissibleSheetData(), home.sheet)
        awaitUntil(10_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val decor = ShadowDialog.getLatestDialog()!!.window!!.decorView
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { decor.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        ShadowLooper.idleMainLooper()
        assertEquals(MealInsightsNonDismissibleSheetData(), home.sheet)
        tapTheSheetsButton(context.getString(R.string.home_sheet_meal_insights_title),
            context.getString(R.string.home_sheet_meal_insights_text), "Verstanden")
        assertNull(home.sheet)

        // Back on home without a meal today (a blood pressure only): no streak.
        val now = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").format(LocalDateTime.now(ZoneOffset.UTC))
        runBlocking {
            patient.api<MeasurementApi>().createMeasurements(null, CreateMeasurementRequest(listOf(listOf(
                CreateMeasurement(MeasurementSeries.BLOOD_PRESSURE.seriesId.toLong(), now, 150, "128", "[mmHg]", null, null, emptyList())))))
        }
        controller.pause().resume()
        ShadowLooper.idleMainLooper()
        awaitUntil(3_000) { home.sheet != null }
        assertNull(home.sheet)

        // Back on home after today's meal: the streak, yesterday and the day before logged, and today.
        runBlocking { patient.api<MealLogApi>().createMealLog(NetworkMealLog(null, now, "Salad", null), null) }
        controller.pause().resume()
        awaitUntil(30_000) { home.sheet != null }
        val streak = (home.sheet as MealStreakBottomSheetData).mealStreak
        assertEquals(MealLoggingStreakDay.DayThree, streak.streak)
        val today = streak.streakEntries.single { it.highlighted }
        assertTrue(today.enabled)
        home.onBottomSheetAction(home.sheet!!)

        // Shown today, it waits for tomorrow.
        controller.pause().resume()
        ShadowLooper.idleMainLooper()
        awaitUntil(3_000) { home.sheet != null }
        assertNull(home.sheet)
        assertLooperIdles()
    }

    @Test
    fun theRatingWaitsAWeekFromItsFirstCheckThenNeinClosesItAndJaOpensTheSettings() {
        val email = "popups.rating@example.org"
        val patient = SignedInPatient(standIn, email)
        val now = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").format(LocalDateTime.now(ZoneOffset.UTC))
        runBlocking { patient.api<MealLogApi>().createMealLog(NetworkMealLog(null, now, "Soup", null), null) }
        val preferences = (context.generatedComponent() as AppModule).createDataStorage()
        preferences.storage.putBoolean(PreferenceKey.MEAL_INSIGHTS_POPUP_SHOWN.key, true)
        val (controller, home) = homeOf(email)
        // Its first check only sets the rating a week ahead (in seconds); the streak shows instead.
        awaitUntil(30_000) { home.sheet != null }
        assertTrue(home.sheet is MealStreakBottomSheetData)
        assertEquals(Instant.now().plus(7, ChronoUnit.DAYS).epochSecond.toDouble(), preferences.appRatingDate.toDouble(), 60.0)
        home.onBottomSheetAction(home.sheet!!)

        // A week later it is offered: "Nein" closes it and opens nothing; offered again at the next resume, "Ja" opens the settings.
        preferences.setAppRatingDate(Instant.now().minusSeconds(1).epochSecond)
        val ratingTexts = arrayOf(context.getString(R.string.rating_pop_up_title), "Pat, wie zufrieden sind Sie bisher mit der App?", "Nein", "Ja")
        for (answer in listOf("Nein", "Ja")) {
            controller.pause().resume()
            awaitUntil(30_000) { home.sheet != null }
            assertTrue(home.sheet is AppRatingBottomSheetData)
            tapTheSheetsButton(*ratingTexts, button = answer)
            assertNull(home.sheet)
            awaitUntil(if (answer == "Ja") 30_000 else 3_000) { controller.get().shownScreen() is SettingsFragment }
            assertEquals(answer == "Ja", controller.get().shownScreen() is SettingsFragment)
        }
    }
}
