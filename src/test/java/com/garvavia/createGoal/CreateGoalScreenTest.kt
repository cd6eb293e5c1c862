package com.garvavia.createGoal

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.garvavia.diga.R
import com.garvavia.goals.GoalsFragment
import com.garvavia.goals.GoalsPatient
import com.garvavia.goals.habitsOf
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.composeRoot
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.opened
import com.garvavia.testing.tapOn
import com.garvavia.testing.trackedEvents
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.CustomSnackbar

/**
 * Under the real application, creating a goal from its template (CreateGoalFragment, an unscheduled goal tapped in its
 * habit's goals): the steps, the days' check, the task on the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class CreateGoalScreenTest : StandInTestBase() {
    @OptIn(ExperimentalComposeUiApi::class)
    private fun Fragment.texts(): List<String> {
        requireView().composeRoot()!!.measureAndLayoutForTest()
        return nodes().texts()
    }

    private fun Fragment.clickable(text: String) =
        nodes().single { it.config.contains(SemanticsActions.OnClick) && text in it.all().texts() }

    private fun Fragment.enabled(text: String) =
        clickable(text).config.getOrNull(SemanticsProperties.Disabled) == null

    /** [email]'s create-goal screen of the goal [goal] of the habit [habit], as the habit's goals open it (a habit of one goal opens it at once). */
    private fun open(email: String, habit: String, goal: String? = null): Pair<CreateGoalFragment, NavController> {
        val activity = habitsOf(email)
        activity.tapOn(habit)
        if (goal != null) {
            activity.opened<GoalsFragment>()
            activity.tapOn(goal)
        }
        return activity.opened<CreateGoalFragment>() to Navigation.findNavController(activity, R.id.nav_host_fragment)
    }

    /** The scheduled goals of the coming week on the stand-in, each once. */
    private fun GoalsPatient.tasks() = LocalDate.now().let { today ->
        runBlocking { api.getTasks(today.toString(), today.plusDays(6).toString()).body()!! }
            .flatMap { it.tasks.orEmpty() }.distinctBy { it.scheduleId }
    }

    @Test
    fun aStepsGoalIsCreatedWithItsTargetDaysAndReminderAndTheHabitsFlowIsLeft() {
        val goals = GoalsPatient(standIn, "create.steps@example.org")
        val (fragment, navController) = open("create.steps@example.org", "Bewegung", "Tägliche Schritte")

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
        val task = goals.tasks().single()
        assertEquals(2 to 2000, task.blueprintId to task.goal)
        val reminders = runBlocking { goals.api.getTaskReminders(task.scheduleId).body()!! }
        assertEquals(listOf("MONDAY", "WEDNESDAY") to listOf("16:00"), reminders.activeDays to reminders.reminders)
        // The habit's goals list (GoalsFragment's source) shows it scheduled.
        val listed = runBlocking { goals.repository.goalsForHabit(1L) }
        assertEquals(task.scheduleId, listed.single { it.goal.id == 2 }.scheduledGoalInfo!!.scheduledGoalId)
        waitFor { trackedEvents().any { it.first == "Activate new goal" } }
        val params = trackedEvents().single { it.first == "Activate new goal" }.second
        assertEquals(listOf(2, 1, "2", 2000, "1"), listOf("weekly_frequency", "reminders_number", "goal_name", "goal_value", "goal_habit").map { params.get(it) })
    }

    @Test
    fun thePersonalHabitsOwnGoalNeedsItsOwnTitleAndIsSentWithIt() {
        val goals = GoalsPatient(standIn, "create.custom@example.org")
        // The personal habit's goal is the custom goal (template 5): it alone has the page for its own title.
        val (fragment, navController) = open("create.custom@example.org", "Eigene Gewohnheit")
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
        val task = goals.tasks().single()
        assertEquals(Triple(5, 1, "Treppe statt Aufzug"), Triple(task.blueprintId, task.goal, task.title))
        assertEquals(listOf("SUNDAY") to emptyList<String>(),
            runBlocking { goals.api.getTaskReminders(task.scheduleId).body()!! }.let { it.activeDays to it.reminders })
    }
}
