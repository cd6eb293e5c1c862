/*
 * Drives the reminder editor through the app's own screens under Robolectric. Each test seeds a
 * goal with reminder times through GoalsPatient, then goes from the habits to the goals, the
 * goal's edit screen and its reminder times, and acts on Compose semantics nodes. The time picker
 * is never operated: after the click that opens it, the main looper is idled and the time is
 * handed straight to ReminderTimesViewModel.onTimePicked. Expected texts come from the same
 * DateTimeHelper, so assertions follow the current locale's clock format. Compose and navigation
 * settle asynchronously, so every check polls with waitFor.
 */
package com.garvavia.ui.remindersUI

import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.garvavia.diga.R
import com.garvavia.goals.GoalsFragment
import com.garvavia.goals.GoalsPatient
import com.garvavia.goals.edit.ui.EditGoalFragment
import com.garvavia.goals.habitsOf
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.opened
import com.garvavia.testing.tapOn
import com.garvavia.ui.main.MainActivity
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.CreateScheduledGoal
import unnamed.DateTimeHelper
import unnamed.LocaleContext
import unnamed.ReminderTimesViewModel
import unnamed.TimberLogger

/**
 * Under the real application, the reminder editor (EditRemindersFragment), opened by tapping the times on a goal's edit
 * screen: a reminder is deleted or its time changed, and Back hands the times to the goal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class EditRemindersScreenTest : StandInTestBase() {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Formats expected times as the screens show them, so a test never hard-codes a 12- or 24-hour
     * text.
     */
    private val times = DateTimeHelper(TimberLogger(), LocaleContext(context), RelativeDateTimeFormatter.getInstance())

    /** [email]'s fluids goal with [reminders], its edit screen open from its habit's goals, and its times tapped. */
    private fun show(email: String, vararg reminders: String): Pair<MainActivity, EditRemindersFragment> {
        val goals = GoalsPatient(standIn, email)
        // runBlocking bridges to the repository's suspending createGoal; the varargs become the
        // goal's initial reminder times, in the order given.
        runBlocking { goals.repository.createGoal(CreateScheduledGoal(6, "Drink water", 1500, listOf("MONDAY"), reminders.toList())) }
        val activity = habitsOf(email)
        activity.tapOn("Ernährung")
        activity.opened<GoalsFragment>()
        activity.tapOn("Drink water")
        val goal = activity.opened<EditGoalFragment>()
        // laidOutTexts can throw before the edit screen is laid out; runCatching turns that into
        // false so polling continues until exactly one time row exists, which single() below
        // requires.
        waitFor { runCatching { goal.laidOutTexts(); goal.nodes().tagged("reminders_time_layout").size == 1 }.getOrDefault(false) }
        goal.nodes().tagged("reminders_time_layout").single().click()
        return activity to activity.opened<EditRemindersFragment>()
    }

    /**
     * LocalTime.parse needs "HH:mm" text, e.g. "20:30", which is then formatted for display.
     */
    private fun shown(time: String) = times.formatTimeSafe(LocalTime.parse(time))

    /**
     * Takes the first node with a click action that also matches; first throws if nothing matches,
     * which fails the test.
     */
    private fun EditRemindersFragment.clickable(what: (SemanticsNode) -> Boolean) =
        nodes().first { it.config.contains(SemanticsActions.OnClick) && what(it) }

    @Test
    fun aReminderIsDeletedAnotherChangedAndBackHandsTheTimesToTheGoal() {
        val (activity, fragment) = show("reminders.change@example.org", "08:00", "20:30")
        // ViewModelProvider returns one instance per owner and class, so this is the instance the
        // fragment uses and picks made on it reach the screen.
        val viewModel = ViewModelProvider(fragment)[ReminderTimesViewModel::class.java]
        waitFor { fragment.nodes().texts().containsAll(listOf(shown("08:00"), shown("20:30"))) }

        // The first row's cross deletes 08:00.
        fragment.clickable { it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } == listOf("close") }.click()
        waitFor { shown("08:00") !in fragment.nodes().texts() }
        // A tap on 20:30 opens the picker at it; the time picked there takes its place.
        fragment.clickable { listOf(it).texts() == listOf(shown("20:30")) }.click()
        // Runs the work the click posted, so the picker is open before a time is delivered.
        ShadowLooper.idleMainLooper()
        viewModel.onTimePicked(21, 15)
        waitFor { shown("21:15") in fragment.nodes().texts() }

        // Back goes through the dispatcher, so the fragment's own back handling hands the times to
        // the goal.
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        waitFor { navController.currentDestination?.id == R.id.editGoalFragment }
        // The goal's edit screen has the times handed back.
        val goal = activity.opened<EditGoalFragment>()
        // Expects only 21:15: 08:00 was deleted and 20:30 replaced. getOrNull gives null while the
        // screen is not laid out, which keeps the poll going.
        waitFor { runCatching { goal.laidOutTexts(); goal.nodes().tagged("selected_reminders").single().all().texts() }.getOrNull() == listOf(shown("21:15")) }
    }

    @Test
    fun atSixRemindersTheAddButtonGivesWay() {
        // Five times are seeded, so one more added reaches six.
        val (_, fragment) = show("reminders.six@example.org", "07:00", "09:00", "12:00", "15:00", "18:00")
        val add = "Erinnerung hinzufügen"
        // A lambda so each call queries fresh nodes; it matches a clickable node whose merged
        // subtree contains the label.
        val addButton = { fragment.nodes().firstOrNull { it.config.contains(SemanticsActions.OnClick) && add in it.all().texts() } }
        waitFor { addButton() != null }

        addButton()!!.click()
        ShadowLooper.idleMainLooper()
        ViewModelProvider(fragment)[ReminderTimesViewModel::class.java].onTimePicked(6, 0)
        waitFor { shown("06:00") in fragment.nodes().texts() }
        // With six times, no node carries the label any more.
        assertFalse(fragment.nodes().any { add in listOf(it).texts() })
        // The times stay in order: the one added comes first.
        assertEquals(shown("06:00"), fragment.nodes().texts().first { it == shown("06:00") || it == shown("07:00") })
    }
}
