package com.garvavia.goals

import java.time.LocalTime
import androidx.lifecycle.ViewModelProvider
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.garvavia.diga.R
import com.garvavia.goals.edit.ui.EditGoalFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.mainGraphAt
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.AnalyticsHolder3
import unnamed.AnalyticsHolder9
import unnamed.AppConfig
import unnamed.BaseActivity
import unnamed.ConfigProvider
import unnamed.CreateScheduledGoal
import unnamed.EditGoalViewModel
import unnamed.EventLogger2
import unnamed.FeatureToggleApi
import unnamed.FeatureToggleList
import unnamed.FeatureToggleSync
import unnamed.GoalDataLoader
import unnamed.GoalRepository
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.MeasurementTimes
import unnamed.PreferencesRepository
import unnamed.ProductKind
import unnamed.Releaser
import unnamed.SharedPreferencesStore
import unnamed.TimberLogger

/** Editing a scheduled goal (EditGoalFragment): its target and days on the stand-in, saved only with a day on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class EditGoalScreenTest {
    private val goals = GoalsPatient(email = "edit-goal@example.org")

    @After
    fun stop() {
        ScreenGraph.reset()
        goals.standIn.close()
    }

    private val events = mutableListOf<String>()
    private val analytics = object : EventLogger2 {
        override fun track(event: LoggableEvent) {}
        override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {
            events += eventName
        }
    }

    private fun Fragment.clickable(text: String) =
        nodes().single { it.config.contains(SemanticsActions.OnClick) && text in it.all().texts() }

    private fun Fragment.enabled(text: String) = clickable(text).config.getOrNull(SemanticsProperties.Disabled) == null

    /** The editor of scheduled goal [scheduleId] as the goals list opens it, its way back through the returned NavController. */
    private fun open(scheduleId: Long): Pair<EditGoalFragment, NavController> {
        val storage = SharedPreferencesStore(goals.context.getSharedPreferences("edit-goal", 0))
        ScreenGraph.viewModels = mapOf(EditGoalViewModel::class.java to { handle ->
            EditGoalViewModel(
                handle, TimberLogger(), Dispatchers.Unconfined, goals.repository,
                GoalRepository(GoalDataLoader(Dispatchers.IO), goals.repository.dateTimeHelper), MeasurementTimes(),
                goals.repository.dateTimeHelper,
                object : ConfigProvider { override val config = AppConfig(AppConfig.Flavor(ProductKind.Direct)) },
                AnalyticsHolder3(analytics), PreferencesRepository(storage),
                FeatureToggleSync(CoroutineScope(Dispatchers.IO), FeatureToggleList(storage),
                    goals.patient.api<FeatureToggleApi>(), AnalyticsHolder9(analytics)),
            )
        })
        val arguments = bundleOf("goalId" to scheduleId, "trackingSource" to "goal_list_screen", "trackingTotalActiveGoals" to -1,
            "trackingTotalCompletedGoals" to -1, "reCreate" to false)
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val navController = mainGraphAt(activity, R.id.habits_navigation).apply {
            navigate(R.id.action_habits_to_GoalsFragment, bundleOf("habitId" to 3L, "habitTitle" to "Trinken", "showActiveGoals" to false))
            navigate(R.id.action_goals_to_editGoal, arguments)
        }
        ScreenGraph.injectFragment = { (it as EditGoalFragment).releaser = Releaser(navController) }
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = EditGoalFragment().apply { this.arguments = arguments }
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment to navController
    }

    @Test
    fun aFluidsGoalsTargetAndDaysAreSavedOnlyWithADayOnAndItsRemindersStay() {
        val id = runBlocking {
            goals.repository.createGoal(CreateScheduledGoal(6, null, 1500, listOf("MONDAY", "WEDNESDAY"), listOf("08:00")))
        }
        val (fragment, navController) = open(id)

        // The goal as stored: its target, its days; nothing changed yet, so nothing to save.
        waitFor { "1500" in fragment.laidOutTexts() }
        assertFalse(fragment.enabled("Speichern"))
        assertEquals(listOf("Open goal edit screen"), events)

        // The fluids target steps by 100.
        fragment.clickable("+").click()
        waitFor { "1600" in fragment.laidOutTexts() && fragment.enabled("Speichern") }

        // With every day off there is nothing to save, however the target changed.
        fragment.clickable("Montag").click()
        fragment.clickable("Mittwoch").click()
        waitFor { !fragment.enabled("Speichern") }
        fragment.clickable("Freitag").click()
        waitFor { fragment.enabled("Speichern") }

        fragment.clickable("Speichern").click()
        waitFor { navController.currentDestination?.id == R.id.goalsFragment }

        // The stand-in has the goal's new target on Fridays only; its reminder stays.
        val today = LocalDate.now()
        val tasks = runBlocking { goals.api.getTasks(today.toString(), today.plusDays(6).toString()).body()!! }
            .flatMap { it.tasks.orEmpty() }.filter { it.scheduleId == id }
        assertEquals(listOf(1600), tasks.map { it.goal })
        assertEquals("FRIDAY", LocalDate.parse(tasks.single().day).dayOfWeek.name)
        val reminders = runBlocking { goals.api.getTaskReminders(id).body()!! }
        assertEquals(listOf("FRIDAY") to listOf("08:00"), reminders.activeDays to reminders.reminders)
    }

    @Test
    fun remindersSwitchedOnWithNoneStartAtTheDefaultTimeOfTheGoalsType() {
        val id = runBlocking { goals.repository.createGoal(CreateScheduledGoal(6, null, 1500, listOf("MONDAY"), emptyList())) }
        val (fragment, _) = open(id)
        waitFor { "1500" in fragment.laidOutTexts() }

        ViewModelProvider(fragment)[EditGoalViewModel::class.java].onRemindersChecked(true)
        // A fluids goal's default reminder is at half past three.
        waitFor { goals.repository.dateTimeHelper.formatTimeSafe(LocalTime.of(15, 30)) in fragment.laidOutTexts() }
    }

    /** The editor's host: an activity of the app's (BaseActivity), whose component the fragment's comes from. */
    class HostActivity : BaseActivity()
}
