/*
 * Opens the habits screen through habitsOf for accounts that GoalsPatient sets up, taps texts the
 * way a user would, and checks the screens' texts and where navigation lands. One test has a
 * scheduled steps goal with a custom title and checks that it is edited. One has no goals and
 * checks that a template opens goal creation with its habit and type. One checks the habits
 * screen's counts and that it opens a habit's goals.
 */
package com.garvavia.goals

import androidx.navigation.Navigation
import com.garvavia.diga.R
import com.garvavia.goals.model.MeasurementType
import com.garvavia.habits.HabitsFragment
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.opened
import com.garvavia.testing.tapOn
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.CreateScheduledGoal

/** Under the real application, the habits and goals screens (HabitsFragment, GoalsFragment) on the patient's goals from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class GoalsScreenTest : StandInTestBase() {
    private val everyDay = DayOfWeek.entries.map { it.name }
    private val today = LocalDate.now()

    @Test
    fun theGoalsScreenShowsTheHabitsGoalsAndOpensTheScheduledOneToEdit() {
        // The account and its goal are created before habitsOf opens the screen for the same
        // email.
        val goals = GoalsPatient(standIn, "goals.edit@example.org")
        val id = runBlocking {
            // Template 2 is the steps goal of the movement habit. The custom title is how it is
            // found on screen.
            goals.repository.createGoal(CreateScheduledGoal(2, "Walk after lunch", 6000, everyDay, listOf("12:30")))
        }
        // The period ends tomorrow, so two days are left (today and tomorrow), shown as Noch 2
        // Tage.
        goals.period(id, today.minusDays(3), today.plusDays(1))

        val activity = habitsOf("goals.edit@example.org")
        activity.tapOn("Bewegung")
        val fragment = activity.opened<GoalsFragment>()
        // The habit's unscheduled goal (activity) to add, its scheduled one under its own title with its days left.
        waitFor { fragment.laidOutTexts().containsAll(listOf("Bewegung", "Tägliche Aktivität", "Walk after lunch", "Noch 2 Tage")) }

        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        activity.tapOn("Walk after lunch")
        waitFor { navController.currentDestination?.id == R.id.editGoalFragment }
        // The edit destination receives the schedule id, not the template id.
        assertEquals(id, navController.currentBackStackEntry!!.arguments!!.getLong("goalId"))
    }

    @Test
    fun anUnscheduledGoalOpensItsCreationWithItsHabitAndType() {
        // Only the account is needed here; no goal is scheduled.
        GoalsPatient(standIn, "goals.create@example.org")
        val activity = habitsOf("goals.create@example.org")
        activity.tapOn("Bewegung")
        activity.opened<GoalsFragment>()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // The steps goal (template 2) of the movement habit (1), through ActionGoalsToCreateGoalFragment.
        activity.tapOn("Tägliche Schritte")
        waitFor { navController.currentDestination?.id == R.id.createGoalFragment }
        val arguments = navController.currentBackStackEntry!!.arguments!!
        // The measurement type arrives as a Serializable argument, compared to the enum value.
        assertEquals(Triple(2, 1, MeasurementType.Steps),
            Triple(arguments.getInt("goalId"), arguments.getInt("habitId"), arguments.getSerializable("measurementType")))
    }

    @Test
    fun theHabitsScreenCountsEachHabitsGoalsAndOpensAHabit() {
        val goals = GoalsPatient(standIn, "goals.habits@example.org")
        // With no period change the steps goal is running, so it counts as active.
        runBlocking { goals.repository.createGoal(CreateScheduledGoal(2, null, 6000, everyDay, emptyList())) }

        val activity = habitsOf("goals.habits@example.org")
        val fragment = activity.opened<HabitsFragment>()
        // The movement habit has one active goal; so does the active goals' card.
        waitFor { fragment.laidOutTexts().containsAll(listOf("Aktive Ziele", "Bewegung", "1 aktiv")) }
        // One 1 aktiv belongs to the movement habit's row and the other to the active goals' card.
        assertEquals(2, fragment.laidOutTexts().count { it == "1 aktiv" })

        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        activity.tapOn("Bewegung")
        waitFor { navController.currentDestination?.id == R.id.goalsFragment }
        val arguments = navController.currentBackStackEntry!!.arguments!!
        // The habit id arrives as a Long, and the title shown on the habits screen is passed on.
        assertEquals(1L to "Bewegung", arguments.getLong("habitId") to arguments.getString("habitTitle"))
    }
}
