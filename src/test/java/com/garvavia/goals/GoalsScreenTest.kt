package com.garvavia.goals

import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.SavedStateHandle
import com.garvavia.diga.R
import com.garvavia.habits.HabitsFragment
import com.garvavia.goals.model.MeasurementType
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.navigatedTo
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.show
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import unnamed.BaseActivity
import unnamed.PresenterState
import androidx.fragment.app.Fragment
import unnamed.AnalyticsHolder2
import unnamed.CreateScheduledGoal
import unnamed.EventLogger2
import unnamed.GoalListViewModel
import unnamed.GoalsNavigator
import unnamed.HabitGoalMapper
import unnamed.HabitsViewModel
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.TimberLogger

/** The habits and goals screens (HabitsFragment, GoalsFragment) on the patient's goals from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class GoalsScreenTest {
    private val goals = GoalsPatient()
    private val everyDay = DayOfWeek.entries.map { it.name }
    private val today = LocalDate.now()

    @After
    fun stop() {
        ScreenGraph.reset()
        goals.standIn.close()
    }

    private fun Fragment.card(text: String) =
        nodes().single { it.config.contains(SemanticsActions.OnClick) && text in it.all().texts() }

    private fun Fragment.shows(vararg texts: String) = waitFor { laidOutTexts().containsAll(texts.toList()) }

    @Test
    fun theGoalsScreenShowsTheHabitsGoalsAndOpensTheScheduledOneToEdit() {
        val id = runBlocking {
            goals.repository.createGoal(CreateScheduledGoal(2, "Walk after lunch", 6000, everyDay, listOf("12:30")))
        }
        goals.period(id, today.minusDays(3), today.plusDays(1))

        val fragment = show(GoalsFragment(), GoalsHostActivity::class.java) {
            GoalListViewModel(goals.repository, Dispatchers.Unconfined, HabitGoalMapper(goals.context),
                AnalyticsHolder2(NoAnalytics), SavedStateHandle(mapOf("habitId" to 1L, "habitTitle" to "Bewegung", "showActiveGoals" to false)),
                TimberLogger())
        }
        // The habit's unscheduled goal (activity) to add, its scheduled one under its own title with its days left.
        fragment.shows("Bewegung", "Tägliche Aktivität", "Walk after lunch", "Noch 2 Tage")

        val navController = fragment.navigatedTo(R.id.habits_navigation).apply {
            navigate(R.id.action_habits_to_GoalsFragment, Bundle().apply {
                putLong("habitId", 1L); putString("habitTitle", "Bewegung"); putBoolean("showActiveGoals", false)
            })
        }
        fragment.viewModelFactory = GoalsNavigator(navController)
        fragment.card("Walk after lunch").click()
        waitFor { navController.currentDestination?.id == R.id.editGoalFragment }
        assertEquals(id, navController.currentBackStackEntry!!.arguments!!.getLong("goalId"))
    }

    @Test
    fun anUnscheduledGoalOpensItsCreationWithItsHabitAndType() {
        val fragment = show(GoalsFragment(), GoalsHostActivity::class.java) {
            GoalListViewModel(goals.repository, Dispatchers.Unconfined, HabitGoalMapper(goals.context),
                AnalyticsHolder2(NoAnalytics), SavedStateHandle(mapOf("habitId" to 1L, "habitTitle" to "Bewegung", "showActiveGoals" to false)),
                TimberLogger())
        }
        fragment.shows("Tägliche Schritte")
        val navController = fragment.navigatedTo(R.id.habits_navigation).apply {
            navigate(R.id.action_habits_to_GoalsFragment, Bundle().apply {
                putLong("habitId", 1L); putString("habitTitle", "Bewegung"); putBoolean("showActiveGoals", false)
            })
        }
        fragment.viewModelFactory = GoalsNavigator(navController)
        // The steps goal (template 2) of the movement habit (1), through ActionGoalsToCreateGoalFragment.
        fragment.card("Tägliche Schritte").click()
        waitFor { navController.currentDestination?.id == R.id.createGoalFragment }
        val arguments = navController.currentBackStackEntry!!.arguments!!
        assertEquals(Triple(2, 1, MeasurementType.Steps),
            Triple(arguments.getInt("goalId"), arguments.getInt("habitId"), arguments.getSerializable("measurementType")))
    }

    @Test
    fun theHabitsScreenCountsEachHabitsGoalsAndOpensAHabit() {
        runBlocking { goals.repository.createGoal(CreateScheduledGoal(2, null, 6000, everyDay, emptyList())) }

        val fragment = show(HabitsFragment(), GoalsHostActivity::class.java) {
            HabitsViewModel(TimberLogger(), goals.context, goals.repository, goals.environment.record.goalSettingIconBaseUrl)
        }
        // The movement habit has one active goal; so does the active goals' card.
        fragment.shows("Aktive Ziele", "Bewegung", "1 aktiv")
        assertEquals(2, fragment.laidOutTexts().count { it == "1 aktiv" })

        val navController = fragment.navigatedTo(R.id.habits_navigation)
        fragment.presenterState = PresenterState(0).apply { presenter = navController }
        fragment.card("Bewegung").click()
        waitFor { navController.currentDestination?.id == R.id.goalsFragment }
        val arguments = navController.currentBackStackEntry!!.arguments!!
        assertEquals(1L to "Bewegung", arguments.getLong("habitId") to arguments.getString("habitTitle"))
    }

    private object NoAnalytics : EventLogger2 {
        override fun track(event: LoggableEvent) {}
        override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {}
    }
}

/** The goal screens' host: an activity of the app's (BaseActivity), whose component the fragments' comes from. */
class GoalsHostActivity : BaseActivity()
