package com.garvavia.createGoal

import android.os.Bundle
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import android.view.View
import android.widget.FrameLayout
import com.garvavia.diga.R
import com.garvavia.goals.GoalsPatient
import com.garvavia.goals.model.MeasurementType
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.composeRoot
import com.garvavia.settings.ScreenHost.navigatedTo
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast
import unnamed.CustomSnackbar
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import unnamed.BaseActivity
import unnamed.AnalyticsHolder
import unnamed.EventLogger2
import unnamed.GoalDataLoader
import unnamed.GoalDataSource
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.MeasurementTimes
import unnamed.SettingsState
import unnamed.TaskReminderHandler
import unnamed.ThemeWrapper
import unnamed.TimberLogger

/** Creating a goal from its template (CreateGoalFragment): the steps, the days' check, the task on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class CreateGoalScreenTest {
    private val goals = GoalsPatient(email = "create-goal@example.org")

    @After
    fun stop() {
        ScreenGraph.reset()
        goals.standIn.close()
    }

    private val events = mutableListOf<Pair<String, Map<Any?, Any?>?>>()
    private val analytics = object : EventLogger2 {
        override fun track(event: LoggableEvent) {}
        override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {
            events += eventName to params
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun Fragment.texts(): List<String> {
        requireView().composeRoot()!!.measureAndLayoutForTest()
        return nodes().texts()
    }

    private fun Fragment.clickable(text: String) =
        nodes().single { it.config.contains(SemanticsActions.OnClick) && text in it.all().texts() }

    private fun Fragment.enabled(text: String) =
        clickable(text).config.getOrNull(SemanticsProperties.Disabled) == null

    /** The create-goal screen of template [goalId] as the habits screen opens it, leaving the habits flow through [navController]. */
    private fun open(goalId: Int, habitId: Int, type: MeasurementType): Pair<CreateGoalFragment, NavController> {
        // The view model gets the fragment's arguments (the habits screen's action to it) as its saved state.
        ScreenGraph.viewModels = mapOf(CreateGoalViewModel::class.java to { handle ->
            CreateGoalViewModel(
                TimberLogger(), Dispatchers.Unconfined, goals.repository, GoalDataLoader(Dispatchers.IO),
                MeasurementTimes(), TaskReminderHandler(), analytics, GoalDataSource(), AnalyticsHolder(analytics),
                goals.repository.dateTimeHelper, handle,
            )
        })
        ScreenGraph.injectFragment = { (it as CreateGoalFragment).themeProvider = ThemeWrapper }
        val activity = Robolectric.buildActivity(CreateGoalHostActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = CreateGoalFragment().apply {
            arguments = Bundle().apply {
                putInt("goalId", goalId); putInt("habitId", habitId); putSerializable("measurementType", type)
            }
        }
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        val navController = fragment.navigatedTo(R.id.habits_navigation).apply {
            navigate(R.id.action_habits_to_createGoalFragment, fragment.arguments)
        }
        fragment.navigator = SettingsState(navController)
        return fragment to navController
    }

    /** The scheduled goals of the coming week on the stand-in, each once. */
    private fun tasks() = LocalDate.now().let { today ->
        runBlocking { goals.api.getTasks(today.toString(), today.plusDays(6).toString()).body()!! }
            .flatMap { it.tasks.orEmpty() }.distinctBy { it.scheduleId }
    }

    @Test
    fun aStepsGoalIsCreatedWithItsTargetDaysAndReminderAndTheHabitsFlowIsLeft() {
        val (fragment, navController) = open(2, 1, MeasurementType.Steps)

        // The steps goal (not the custom one) has four pages: the goal, its target, its days, its reminders.
        waitFor { "Weiter" in fragment.texts() }
        // The goal's page shows its template's title and subtitle under its icon.
        assertEquals(listOf(fragment.getString(R.string.daily_steps_goal), fragment.getString(R.string.goal_steps_subtitle)),
            listOf("title", "subtitle").flatMap { fragment.nodes().tagged("new_goal_description_$it").texts() })
        assertEquals(1, fragment.nodes().tagged("new_goal_description_image").size)
        fragment.clickable("Weiter").click()
        // The target starts at the type's minimum and moves by its increment.
        waitFor { "1000" in fragment.texts() }
        fragment.clickable("+").click()
        waitFor { "2000" in fragment.texts() }
        fragment.clickable("Weiter").click()

        // No day on: the page can't be left.
        waitFor { "Montag" in fragment.texts() }
        assertFalse(fragment.enabled("Weiter"))
        fragment.clickable("Montag").click()
        fragment.clickable("Mittwoch").click()
        waitFor { fragment.enabled("Weiter") }
        fragment.clickable("Weiter").click()

        // The steps goal's usual reminder time, once.
        waitFor { "Erinnerung hinzufügen" in fragment.texts() }
        fragment.clickable("Erinnerung hinzufügen").click()
        waitFor { "16:00" in fragment.texts() }
        fragment.clickable("Speichern").click()

        // Made: the habits flow is left (popped up to the habits screen, inclusive, and opened anew).
        waitFor { navController.currentDestination?.id == R.id.habitsFragment }
        // The success toast shows over the activity (the Hilt fragment's context unwrapped).
        val toast = ShadowToast.getLatestToast() as CustomSnackbar
        assertEquals(fragment.getString(R.string.toast_success_new_goal_added), toast.bodyTextView.text.toString())
        // The coming week holds the goal's days (Monday, Wednesday).
        val task = tasks().single()
        assertEquals(2 to 2000, task.blueprintId to task.goal)
        val reminders = runBlocking { goals.api.getTaskReminders(task.scheduleId).body()!! }
        assertEquals(listOf("MONDAY", "WEDNESDAY") to listOf("16:00"), reminders.activeDays to reminders.reminders)
        // The habit's goals list (GoalsFragment's source) shows it scheduled.
        val listed = runBlocking { goals.repository.goalsForHabit(1L) }
        assertEquals(task.scheduleId, listed.single { it.goal.id == 2 }.scheduledGoalInfo!!.scheduledGoalId)
        val params = events.single { it.first == "Activate new goal" }.second
        assertEquals(mapOf<Any?, Any?>("weekly_frequency" to 2, "reminders_number" to 1, "goal_name" to "2",
            "goal_value" to 2000, "goal_habit" to "1"), params)
    }

    @Test
    fun thePersonalHabitsOwnGoalNeedsItsOwnTitleAndIsSentWithIt() {
        // The personal habit's goal is the custom goal (template 5): it alone has the page for its own title.
        val (fragment, navController) = open(5, 6, MeasurementType.Custom)
        waitFor { "Weiter" in fragment.texts() }
        fragment.clickable("Weiter").click()
        waitFor { "1" in fragment.texts() }
        fragment.clickable("Weiter").click()

        // A title of blanks is no title.
        waitFor { "Eigenes Ziel" in fragment.texts() }
        val field = fragment.nodes().single { it.config.contains(SemanticsActions.SetText) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("   "))
        waitFor { !fragment.enabled("Weiter") }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Treppe statt Aufzug"))
        waitFor { fragment.enabled("Weiter") }
        fragment.clickable("Weiter").click()

        waitFor { "Sonntag" in fragment.texts() }
        fragment.clickable("Sonntag").click()
        fragment.clickable("Weiter").click()
        waitFor { "Speichern" in fragment.texts() }
        fragment.clickable("Speichern").click()

        waitFor { navController.currentDestination?.id == R.id.habitsFragment }
        val task = tasks().single()
        assertEquals(Triple(5, 1, "Treppe statt Aufzug"), Triple(task.blueprintId, task.goal, task.title))
        assertEquals(listOf("SUNDAY") to emptyList<String>(),
            runBlocking { goals.api.getTaskReminders(task.scheduleId).body()!! }.let { it.activeDays to it.reminders })
    }
}

/** The create-goal screen's host: an activity of the app's (BaseActivity), whose component the fragment's comes from. */
class CreateGoalHostActivity : BaseActivity()
