package com.garvavia.goals

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.garvavia.diga.R
import com.garvavia.goals.edit.ui.EditGoalFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.latestDialogNodes
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.opened
import com.garvavia.testing.tapOn
import com.garvavia.testing.trackedEvents
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.CreateScheduledGoal
import unnamed.EditGoalViewModel

/**
 * Under the real application, editing a scheduled goal (EditGoalFragment, the goal tapped in its habit's goals): its
 * target and days on the stand-in, saved only with a day on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class EditGoalScreenTest : StandInTestBase() {
    private fun Fragment.clickable(text: String) =
        nodes().single { it.config.contains(SemanticsActions.OnClick) && text in it.all().texts() }

    private fun Fragment.enabled(text: String) = clickable(text).config.getOrNull(SemanticsProperties.Disabled) == null

    /** The editor of [email]'s fluids goal "Drink water" as its habit's (nutrition's) goals list opens it. */
    private fun open(email: String): Pair<EditGoalFragment, NavController> {
        val activity = habitsOf(email)
        activity.tapOn("Ernährung")
        activity.opened<GoalsFragment>()
        activity.tapOn("Drink water")
        return activity.opened<EditGoalFragment>() to Navigation.findNavController(activity, R.id.nav_host_fragment)
    }

    @Test
    fun aFluidsGoalsTargetAndDaysAreSavedOnlyWithADayOnAndItsRemindersStay() {
        val goals = GoalsPatient(standIn, "edit.goal@example.org")
        val id = runBlocking {
            goals.repository.createGoal(CreateScheduledGoal(6, "Drink water", 1500, listOf("MONDAY", "WEDNESDAY"), listOf("08:00")))
        }
        val (fragment, navController) = open("edit.goal@example.org")

        // The goal as stored: its target, its days; nothing changed yet, so nothing to save.
        waitFor { "1500" in fragment.laidOutTexts() }
        assertFalse(fragment.enabled("Speichern"))
        waitFor { trackedEvents().any { it.first == "Open goal edit screen" } }
        assertEquals(1, trackedEvents().count { it.first == "Open goal edit screen" })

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
        val goals = GoalsPatient(standIn, "edit.reminders@example.org")
        runBlocking { goals.repository.createGoal(CreateScheduledGoal(6, "Drink water", 1500, listOf("MONDAY"), emptyList())) }
        val (fragment, _) = open("edit.reminders@example.org")
        waitFor { "1500" in fragment.laidOutTexts() }

        ViewModelProvider(fragment)[EditGoalViewModel::class.java].onRemindersChecked(true)
        // A fluids goal's default reminder is at half past three.
        waitFor { goals.repository.dateTimeHelper.formatTimeSafe(LocalTime.of(15, 30)) in fragment.laidOutTexts() }
    }

    @Test
    fun backFromTheTopBarWithAChangeAsksToDiscardItAndDiscardingLeaves() {
        val goals = GoalsPatient(standIn, "edit.back@example.org")
        runBlocking { goals.repository.createGoal(CreateScheduledGoal(6, "Drink water", 1500, listOf("MONDAY"), listOf("08:00"))) }
        val (fragment, navController) = open("edit.back@example.org")
        waitFor { "1500" in fragment.laidOutTexts() }
        fragment.clickable("+").click()
        waitFor { "1600" in fragment.laidOutTexts() }

        // The top bar's back arrow: the topmost clickable without a text.
        fragment.nodes().filter { SemanticsActions.OnClick in it.config && it.all().texts().isEmpty() }
            .minBy { it.boundsInRoot.top }.click()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && "Änderungen verwerfen?" in latestDialogNodes().texts() }
        latestDialogNodes().first { SemanticsActions.OnClick in it.config && "Verwerfen" in it.all().texts() }.click()
        waitFor { navController.currentDestination?.id == R.id.goalsFragment }
    }
}
