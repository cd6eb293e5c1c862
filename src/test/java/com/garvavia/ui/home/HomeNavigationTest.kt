/*
 * Drives the home dashboard of a real MainActivity under Robolectric. Each test seeds a patient
 * and their data on standIn, signs the session in, launches the activity, and waits until home has
 * drawn a seeded goal. It then clicks Compose semantics nodes and checks the outcome. Outcomes are
 * read from the intents the shadow activity records, the fragment the nav host shows, the latest
 * dialog's nodes, the view model's state, or the backend's own record of a goal. Data arrives
 * asynchronously, so every wait polls the main looper through awaitUntil.
 */
package com.garvavia.ui.home

import android.net.ConnectivityManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.MeasurementActivity
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.latestDialogNodes
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.SettingsFragment
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.testing.shownScreen
import com.garvavia.ui.main.MainActivity
import com.garvavia.measurement.model.request.CreateMeasurement
import com.garvavia.measurement.model.request.CreateMeasurementRequest
import com.garvavia.measurement.model.request.NetworkMealLog
import com.garvavia.ui.nutritionCompassUi.MealLoggingOverviewInfoFragment
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import unnamed.AppModule
import unnamed.MealLogApi
import unnamed.MeasurementApi
import unnamed.MeasurementSeries
import unnamed.NetworkStatusMonitor
import unnamed.SessionPreferences

/**
 * Under the real application, the home dashboard follows its navigation events: a goal's card opens
 * that goal's log (a blood pressure's through the sensitive data hint), or for a goal counted in steps asks for its progress and sends it (the day's goals
 * are the stand-in's scheduled tasks); a log's row opens that log for editing; the profile picture opens the
 * settings; and it shows itself offline while the network is gone.
 */
@RunWith(RobolectricTestRunner::class)
class HomeNavigationTest : StandInTestBase() {
    /**
     * Makes a raw HTTP call through the patient's authenticated OkHttp client, so the Bearer
     * header is added. With a json body the call is a POST; without one it is a GET. The reply
     * body is returned, and a status outside 200–299 fails the test with that body as the message.
     */
    private fun SignedInPatient.call(path: String, json: String? = null): String =
        (retrofit.callFactory() as OkHttpClient).newCall(
            Request.Builder().url("http://127.0.0.1:${standIn.port}$path")
                .apply { if (json != null) post(json.toRequestBody("application/json".toMediaType())) }.build()
        ).execute().use { response -> response.body!!.string().also { assertTrue(it, response.isSuccessful) } }

    /** The signed-in patient's main screen with one goal of [blueprint] from today, once home shows it. */
    private fun homeWithGoal(patient: SignedInPatient, email: String, blueprint: Int, target: Int): Pair<MainActivity, HomeFragment> {
        // The goal is created on the backend before sign-in, so home's first load already includes
        // it.
        patient.call("/rest/mobile-api/v5/tasks.json", """{"blueprintId":$blueprint,"title":"My goal","goal":$target}""")
        val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
        (graph.authManagerProvider.get() as SessionPreferences).login(email, "secret")

        // setup() takes the activity through create, start, resume and visible. Idling the looper
        // afterwards runs what those steps posted, such as the nav host's first navigation.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // Confirms the current destination is home before the cast below relies on it.
        assertEquals(R.id.homeFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id)
        // primaryNavigationFragment is the fragment of the nav host's current destination.
        val home = navHost(activity).childFragmentManager.primaryNavigationFragment as HomeFragment
        // The goal's title is laid out only after the tasks are fetched and the Compose tree is
        // drawn.
        awaitUntil(30_000) { "My goal" in home.laidOutTexts() }
        return activity to home
    }

    /**
     * The activity's fragments each host children, and exactly one of those children must be the
     * NavHostFragment. Otherwise single() throws.
     */
    private fun navHost(activity: MainActivity) = activity.supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<NavHostFragment>().single()

    /**
     * Clicks the first clickable node whose all().texts() include the goal's title.
     */
    private fun HomeFragment.tapGoal() =
        nodes().first { SemanticsActions.OnClick in it.config && "My goal" in it.all().texts() }.click()

    @Test
    fun tappingAWeightGoalsCardOpensTheWeightLogFromHome() {
        val email = "home.weight@example.org"
        // Blueprint 4 is the weight log's (task_blueprints.json).
        val (activity, home) = homeWithGoal(SignedInPatient(standIn, email), email, 4, 1)

        home.tapGoal()
        // Starting another activity is only recorded by the shadow. The test polls for that record
        // with peek and then consumes it with nextStartedActivity.
        awaitUntil { Shadows.shadowOf(activity).peekNextStartedActivity() != null }
        val started = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(MeasurementActivity::class.java.name, started.component!!.className)
        // getIntExtra returns its default of 0 when seriesId is absent.
        assertEquals(MeasurementSeries.WEIGHT.seriesId, started.getIntExtra("seriesId", 0))
        // The false default makes this fail when the flag was not passed.
        assertTrue(started.getBooleanExtra("isComingFromHome", false))
    }

    @Test
    fun aBloodPressureGoalsCardShowsTheSensitiveDataHintWhoseButtonOpensTheLog() {
        val email = "home.pressure@example.org"
        // Blueprint 8 is the blood pressure log's.
        val (activity, home) = homeWithGoal(SignedInPatient(standIn, email), email, 8, 1)
        // The pop-up chosen on start (the warning of a device without screen lock) comes first.
        awaitUntil(30_000) { ViewModelProvider(home)[HomeViewModel::class.java].state.value.data.homeBottomSheet != null }

        home.tapGoal()
        // The expected texts are title, message and button label, in that order. They are read
        // from resources, so the test follows whatever locale is active.
        val texts = listOf(R.string.sensitive_data_alert_title, R.string.sensitive_data_alert_message, R.string.sensitive_data_alert_action)
            .map { activity.getString(it) }
        // The wait is for the title only. The next line then requires the dialog to show exactly
        // these three texts in this order.
        awaitUntil { texts.first() in latestDialogNodes().texts() }
        assertEquals(texts, latestDialogNodes().texts())
        // The button is the clickable node carrying the action label, the last of the three texts.
        latestDialogNodes().first { SemanticsActions.OnClick in it.config && texts.last() in it.all().texts() }.click()
        awaitUntil { Shadows.shadowOf(activity).peekNextStartedActivity() != null }
        val started = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(MeasurementActivity::class.java.name, started.component!!.className)
        assertEquals(MeasurementSeries.BLOOD_PRESSURE.seriesId, started.getIntExtra("seriesId", 0))
    }

    @Test
    fun tappingTheProfilePictureOpensTheSettingsFromHome() {
        val email = "home.settings@example.org"
        val (activity, home) = homeWithGoal(SignedInPatient(standIn, email), email, 4, 1)

        // tagged() selects nodes by test tag, and single() requires exactly one profile image.
        home.nodes().tagged("homeAppBarUserImage").single().click()
        // The move to settings is checked through the fragment the nav host shows, not through a
        // started intent.
        awaitUntil(30_000) { activity.shownScreen() is SettingsFragment }
    }

    @Test
    fun tappingALogsRowOpensThatLogForEditingFromHome() {
        val email = "home.logrow@example.org"
        val patient = SignedInPatient(standIn, email)
        // Timestamped in UTC with the pattern the app uses, so home's day has a weight row as well
        // as the goal card.
        val now = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").format(LocalDateTime.now(ZoneOffset.UTC))
        runBlocking {
            patient.api<MeasurementApi>().createMeasurements(null, CreateMeasurementRequest(listOf(listOf(
                CreateMeasurement(MeasurementSeries.WEIGHT.seriesId.toLong(), now, 0, "82.5", "kg", null, null, emptyList())))))
        }
        val (activity, home) = homeWithGoal(patient, email, 4, 1)
        val weight = home.getString(R.string.weight)
        // The row is matched by a text ending in the localised weight label. The goal card, titled
        // My goal, has no such text.
        awaitUntil(30_000) { home.laidOutTexts().any { it.endsWith(weight) } }

        home.nodes().first { SemanticsActions.OnClick in it.config && it.all().texts().any { text -> text.endsWith(weight) } }.click()
        awaitUntil { Shadows.shadowOf(activity).peekNextStartedActivity() != null }
        val started = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(MeasurementActivity::class.java.name, started.component!!.className)
        assertEquals(MeasurementSeries.WEIGHT.seriesId, started.getIntExtra("seriesId", 0))
        // startLogger is asserted here and not in the goal-card test. This is what marks the row
        // tap as opening the existing log.
        assertTrue(started.getBooleanExtra("startLogger", false))
        assertTrue(started.getBooleanExtra("isComingFromHome", false))
    }

    /** In the goal's progress dialog, from 0 of [target]: [steps] taps on "+", each shown, then OK. */
    private fun giveProgress(steps: Int, target: Int) {
        // Waits for the dialog to show the starting count over the target, for example 0 / 3 when
        // the target is 3.
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && "0 / $target" in latestDialogNodes().texts() }
        // Each tap must show its new count before the next tap is made. With 2 steps and a target
        // of 3, the counts go 1 / 3, then 2 / 3. A lost tap therefore fails at its own step.
        repeat(steps) { step ->
            latestDialogNodes().first { SemanticsActions.OnClick in it.config && it.all().texts() == listOf("+") }.click()
            awaitUntil { "${step + 1} / $target" in latestDialogNodes().texts() }
        }
        // The node's texts must be exactly ["OK"], so no node carrying other text is picked.
        latestDialogNodes().first { SemanticsActions.OnClick in it.config && it.all().texts() == listOf("OK") }.click()
    }

    /** The completion the backend keeps for [patient]'s goal on [day]. */
    private fun completionOn(patient: SignedInPatient, day: LocalDate) = Regex("\"completion\":\\s*(\\d+)")
        .find(patient.call("/rest/mobile-api/v5/tasks.json?dateFrom=$day&dateTo=$day"))?.groupValues?.get(1)

    @Test
    fun aGoalOfStepsAsksForItsProgressWhichTheBackendKeepsForToday() {
        val email = "home.steps@example.org"
        val patient = SignedInPatient(standIn, email)
        // Blueprint 5 is a goal of the patient's own (GENERIC_TASK), here of three steps.
        val (activity, home) = homeWithGoal(patient, email, 5, 3)

        home.tapGoal()
        // The screen's dialog asks for the progress, from 0 to the target: two steps up, then OK.
        giveProgress(steps = 2, target = 3)

        val today = LocalDate.now()
        // Polls the backend, not the UI. The regex takes the first completion in the day's tasks
        // JSON, which belongs to the only goal seeded, and yields null while none is found.
        awaitUntil(10_000) { completionOn(patient, today) == "2" }
        assertEquals("2", completionOn(patient, today))
    }

    @Test
    fun aGoalsProgressIsKeptForItsDayThoughAnotherDayIsPickedRightAfter() {
        val email = "home.stepsday@example.org"
        val patient = SignedInPatient(standIn, email)
        val (_, home) = homeWithGoal(patient, email, 5, 3)

        home.tapGoal()
        giveProgress(steps = 1, target = 3)
        // Yesterday picked in the calendar before the progress goes out.
        val today = LocalDate.now()
        // Yesterday is picked right after OK. The assertions below still expect today's completion
        // to be 1, so the progress must stay with the day it was given on.
        ViewModelProvider(home)[HomeViewModel::class.java].setSelectedDate(today.minusDays(1))

        awaitUntil(10_000) { completionOn(patient, today) == "1" }
        assertEquals("1", completionOn(patient, today))
    }

    @Test
    fun theDashboardIsOfflineWhileTheNetworkIsGone() {
        val email = "home.offline@example.org"
        val (activity, home) = homeWithGoal(SignedInPatient(standIn, email), email, 4, 1)
        val viewModel = ViewModelProvider(home)[HomeViewModel::class.java]
        // The process's start registers the monitor's network callback, as the app's process lifecycle does.
        val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
        (graph.environmentMonitorProvider.get() as NetworkStatusMonitor).onStart(activity)
        // Robolectric's ConnectivityManager shadow lists the network callbacks registered on it.
        // The assertion checks that onStart registered at least one.
        val connectivity = Shadows.shadowOf(activity.getSystemService(ConnectivityManager::class.java))
        assertTrue(connectivity.networkCallbacks.isNotEmpty())
        // ShadowNetwork.newInstance(1) builds a Network with id 1 to hand to each callback.
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        awaitUntil { viewModel.state.value.data.isOnline }
        assertTrue(viewModel.state.value.data.isOnline)

        // onUnavailable goes to the same callbacks, and the state must switch back to offline.
        connectivity.networkCallbacks.forEach { it.onUnavailable() }
        awaitUntil { !viewModel.state.value.data.isOnline }
        assertFalse(viewModel.state.value.data.isOnline)
    }

    @Test
    fun aBannerOpensWhatItsMetadataNamesAndTheVideoCallShowsItsTime() {
        val email = "home.banner@example.org"
        val patient = SignedInPatient(standIn, email)
        // Seeds a single video-call action for this patient. Its start and end are what the banner
        // text below formats.
        standIn.call("PUT", "/stand-in/accounts/${patient.uuid}/patient-actions", """{"items":[{"action_type":"VIDEO_CALL",
            "action_metadata":{"startDate":"2026-12-20T10:00","endDate":"2026-12-20T10:30","meetingGuestRoomUrl":"https://call.example/r"}}]}""")
        val (activity, home) = homeWithGoal(patient, email, 4, 1)
        // The banner shows the date in day.month.year form, with the start and end times joined by
        // an en dash.
        awaitUntil(30_000) { "Ihr Videotermin: 20.12.2026, 10:00–10:30" in home.laidOutTexts() }

        // The banner's one button carries the test tag, so single() requires exactly one banner on
        // screen.
        home.nodes().tagged("bannerButton").single().click()
        // The meeting's link opens (passing over what else the main screen started, the notification permission's request).
        awaitUntil { generateSequence { Shadows.shadowOf(activity).nextStartedActivity }.any { it.data?.toString() == "https://call.example/r" } }
    }

    @Test
    fun aGoalMadeFromATemplateShowsOnHomeWithItsBlueprintsTitleOnReturn() {
        val email = "home.template@example.org"
        val patient = SignedInPatient(standIn, email)
        val (activity, home) = homeWithGoal(patient, email, 4, 1)
        // Made while home is left (as the habits flow does): a weight goal from its template, untitled.
        home.nodes().tagged("homeAppBarUserImage").single().click()
        awaitUntil(30_000) { activity.shownScreen() is SettingsFragment }
        // The goal has no title, so the "Log weight" text awaited below comes from blueprint 4
        // itself.
        patient.call("/rest/mobile-api/v5/tasks.json", """{"blueprintId":4,"goal":1}""")
        // Going back from settings returns to home, which must load again before the new goal
        // shows.
        activity.onBackPressedDispatcher.onBackPressed()
        awaitUntil(30_000) { activity.shownScreen() is HomeFragment }
        // Home is looked up again after returning, because the nav host may show a new fragment
        // instance rather than the one from homeWithGoal.
        val shown = activity.shownScreen() as HomeFragment
        awaitUntil(30_000) { "Log weight" in shown.laidOutTexts() }
    }

    @Test
    fun theMealOverviewsInfoOpensTheMealLoggingOverviewInfo() {
        val email = "home.mealinfo@example.org"
        val patient = SignedInPatient(standIn, email)
        val now = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").format(LocalDateTime.now(ZoneOffset.UTC))
        runBlocking { patient.api<MealLogApi>().createMealLog(NetworkMealLog(null, now, "Porridge", null), null) }
        val (activity, home) = homeWithGoal(patient, email, 4, 1)
        // The info node appears only once the day has a meal overview, which the meal logged above
        // provides.
        awaitUntil(30_000) { home.nodes().tagged("mealOverviewInfo").isNotEmpty() }

        home.nodes().tagged("mealOverviewInfo").single().click()
        awaitUntil(30_000) { activity.shownScreen() is MealLoggingOverviewInfoFragment }
    }
}
