package com.garvavia.ui.home

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.measurement.model.request.NetworkMealLog
import com.garvavia.goals.model.tasks.request.CreateTaskRequest
import com.garvavia.settings.ScreenHost.composeRoot
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.ui.main.MainActivity
import com.squareup.moshi.Moshi
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import com.garvavia.diga.R
import com.garvavia.measurement.model.request.CreateMeasurement
import com.garvavia.measurement.model.request.CreateMeasurementRequest
import unnamed.AppModule
import unnamed.FormattedValue
import unnamed.HealthLog
import unnamed.IntValue
import unnamed.MeasurementApi
import unnamed.MeasurementSeries
import unnamed.StringLiteral
import unnamed.UpdateBloodPressureLog
import unnamed.UpdateMealLog2
import unnamed.UpdateWeightLog
import unnamed.MealLogApi
import unnamed.SessionPreferences
import unnamed.TasksApi2

/**
 * Under the real application, the home dashboard's day holds the patient's logs as the stand-in keeps
 * them: each log a row with the log it opens for editing (a blood sugar's row with its reading's id); a meal whose
 * picture is still being analysed makes the dashboard fetch its day again; the
 * app bar's badge counts the messages unread in the patient's chats; a pull on the day reloads it.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDayTest : StandInTestBase() {
    private val graph get() = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule

    private fun homeScreenOf(email: String): HomeFragment {
        (graph.authManagerProvider.get() as SessionPreferences).login(email, "secret")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<NavHostFragment>().single().childFragmentManager.primaryNavigationFragment as HomeFragment
    }

    private fun homeOf(email: String): HomeViewModel = ViewModelProvider(homeScreenOf(email))[HomeViewModel::class.java]

    private fun HomeViewModel.today() = state.value.data.daysData.firstOrNull { it.date == LocalDate.now() }

    @Test
    fun theDaysRunInDateOrder() {
        val email = "home.order@example.org"
        SignedInPatient(standIn, email)
        val viewModel = homeOf(email)
        awaitUntil(30_000) { viewModel.today() != null }
        // The day pager shows page N as the calendar's first day plus N days.
        val days = viewModel.state.value.data.daysData.map { it.date }
        assertEquals(days.sorted(), days)
    }

    @Test
    fun aMealStillBeingAnalysedHasItsDayFetchedAgain() {
        val email = "home.meal@example.org"
        val meals = SignedInPatient(standIn, email).api<MealLogApi>()
        // Logged now, as the app sends it (UTC, DateTimeHelper.formatUtc's pattern).
        val now = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").format(LocalDateTime.now(ZoneOffset.UTC))
        val meal = runBlocking { meals.createMealLog(NetworkMealLog(null, now, "Porridge", null), null) }.body()!!
        val viewModel = homeOf(email)
        // Today's meal log gives the day its meal overview; its analysis is pending (none yet, just logged).
        awaitUntil(30_000) { viewModel.today()?.mealLoggingOverviewData != null }
        assertNotNull(viewModel.today()!!.mealLoggingOverviewData)

        // The log is gone on the backend; the dashboard learns it only by fetching the day again, seven seconds on.
        runBlocking { meals.deleteMealLog(meal.id) }
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS)
        awaitUntil(10_000) { viewModel.today()?.mealLoggingOverviewData == null }
        assertNull(viewModel.today()!!.mealLoggingOverviewData)
    }

    @Test
    fun theDaysLogsShowAsRowsWithTheLogEachOpensForEditing() {
        val email = "home.logs@example.org"
        val patient = SignedInPatient(standIn, email)
        val now = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").format(LocalDateTime.now(ZoneOffset.UTC))
        fun reading(series: MeasurementSeries, subType: Long, value: String, unit: String) =
            CreateMeasurement(series.seriesId.toLong(), now, subType, value, unit, null, null, emptyList())
        runBlocking {
            patient.api<MeasurementApi>().createMeasurements(null, CreateMeasurementRequest(listOf(
                listOf(reading(MeasurementSeries.WEIGHT, 0, "82.5", "kg")),
                listOf(reading(MeasurementSeries.BLOOD_PRESSURE, 150, "128", "[mmHg]"),
                    reading(MeasurementSeries.BLOOD_PRESSURE, 151, "84", "[mmHg]"),
                    reading(MeasurementSeries.PULSE_RATE, 152, "70", "[bpm]")),
            )))
            patient.api<MealLogApi>().createMealLog(NetworkMealLog(null, now, "Porridge", null), null)
        }
        val viewModel = homeOf(email)
        awaitUntil(30_000) { viewModel.today()?.logs?.size == 3 }
        val logs = viewModel.today()!!.logs

        // The weight in the user's unit, opening its update with the value logged.
        val weight = logs.filterIsInstance<HealthLog.GeneralLog>().single()
        assertEquals(listOf(IntValue(R.string.weight), StringLiteral("kg")), listOf(weight.data.title, weight.unit))
        assertEquals(82.5, (weight.value as FormattedValue.FormattedNumber).rawValue!!, 0.0)
        assertEquals("82.5", (weight.data.updateLog as UpdateWeightLog).updateMeasurement.valueStr)
        // Systolic over diastolic with its pulse; its update holds the three readings.
        val pressure = logs.filterIsInstance<HealthLog.BloodPressureLog>().single()
        assertEquals("128/84", pressure.value)
        assertEquals("70", pressure.logPulse!!.value)
        assertEquals(listOf("128", "84", "70"),
            (pressure.data.updateLog as UpdateBloodPressureLog).updateMeasurements.map { it.valueStr })
        // The meal with its text, opening the meal log's update.
        val meal = logs.filterIsInstance<HealthLog.MealLog>().single()
        assertEquals("Porridge", meal.description)
        assertEquals("Porridge", (meal.data.updateLog as UpdateMealLog2).updateMealLog.description)
    }

    @Test
    fun eachBloodSugarRowCarriesTheIdOfItsOwnReading() {
        val email = "home.sugar@example.org"
        val patient = SignedInPatient(standIn, email)
        val now = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").format(LocalDateTime.now(ZoneOffset.UTC))
        fun sugar(value: String) = listOf(CreateMeasurement(
            MeasurementSeries.BLOOD_SUGAR_MASS_CONCENTRATION.seriesId.toLong(), now, 146, value, "[mg/dl]", null, null, emptyList()))
        val ids = runBlocking {
            patient.api<MeasurementApi>().createMeasurements(null, CreateMeasurementRequest(listOf(sugar("97"), sugar("110"))))
        }.body()!!.measurementsStatus.map { it.measurementResponse!!.id }
        val viewModel = homeOf(email)
        awaitUntil(30_000) { viewModel.today()?.logs?.size == 2 }
        // Each row's log id is its reading's, so an edit or delete of a row reaches that reading.
        val rows = viewModel.today()!!.logs.filterIsInstance<HealthLog.BloodGlucoseLog>()
        assertEquals(ids.toSet(), rows.map { it.data.logId.toLong() }.toSet())
    }

    @Test
    fun theAppBarBadgeCountsTheChatsUnreadMessagesUntilTheChatIsRead() {
        val email = "home.badge@example.org"
        val moshi = Moshi.Builder().build()
        fun id(json: String, key: String) = (moshi.adapter(Map::class.java).fromJson(json)!![key] as Double).toLong()
        val patientId = id(standIn.call("POST", "/stand-in/accounts", """{"email":"$email","password":"secret","firstName":"Pat"}"""), "userId")
        val coachId = id(standIn.call("POST", "/stand-in/accounts",
            """{"email":"coach.badge@example.org","password":"secret","firstName":"Carla","roles":["coach"]}"""), "userId")
        val chatId = id(standIn.call("POST", "/stand-in/chats",
            """{"title":"Coach","participants":[{"userId":$patientId,"type":"PATIENT"},{"userId":$coachId,"type":"COACH"}]}"""), "id")
        standIn.call("POST", "/stand-in/chats/$chatId/messages", """{"fromUserId":$coachId,"text":"Hi Pat"}""")
        standIn.call("POST", "/stand-in/chats/$chatId/messages", """{"fromUserId":$coachId,"text":"Did you log your lunch?"}""")
        // The main screen's start reads the chats' new messages; the profile picture's badge shows their count.
        val home = homeScreenOf(email)
        val viewModel = ViewModelProvider(home)[HomeViewModel::class.java]
        awaitUntil(30_000) { viewModel.state.value.data.appBarBadge == 2 }
        assertEquals(2, viewModel.state.value.data.appBarBadge)
        waitFor { "2" in home.laidOutTexts() }

        graph.dataManagerProvider.get().markAsRead(chatId)
        awaitUntil { viewModel.state.value.data.appBarBadge == 0 }
        assertEquals(0, viewModel.state.value.data.appBarBadge)
        waitFor { "2" !in home.laidOutTexts() }
    }

    @Test
    fun aPullOnTheDayReloadsIt() {
        val email = "home.pull@example.org"
        val tasks = SignedInPatient(standIn, email).api<TasksApi2>()
        runBlocking { tasks.createTask(CreateTaskRequest(blueprintId = 1, title = "Zehn Minuten gehen", goal = 1)) }
        val home = homeScreenOf(email)
        waitFor { "Zehn Minuten gehen" in home.laidOutTexts() }
        // A goal made elsewhere after the home loaded shows once the day is pulled down.
        runBlocking { tasks.createTask(CreateTaskRequest(blueprintId = 1, title = "Zwei Gläser Wasser", goal = 1)) }
        val screen = home.requireView().composeRoot() as View
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) = MotionEvent.obtain(start, start + step * 16L, action, screen.width / 2f, screen.height / 3f + step * 30f, 0)
            .also { screen.dispatchTouchEvent(it) }.recycle()
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..20).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 20)
        waitFor { "Zwei Gläser Wasser" in home.laidOutTexts() }
    }
}
