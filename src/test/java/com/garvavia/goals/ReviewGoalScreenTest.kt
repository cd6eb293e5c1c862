package com.garvavia.goals

import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.garvavia.diga.R
import com.garvavia.goals.review.fragment.ReviewGoalFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.opened
import com.garvavia.testing.tapOn
import com.garvavia.testing.trackedEvents
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.CreateScheduledGoal
import unnamed.TaskCompletion

/**
 * Under the real application, reviewing a goal whose period ended (ReviewGoalFragment, the ended goal tapped in its
 * habit's goals): its result, and repeating it on the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ReviewGoalScreenTest : StandInTestBase() {
    private val today = LocalDate.now()

    private fun Fragment.clickable(text: String) =
        nodes().single { it.config.contains(SemanticsActions.OnClick) && text in it.all().texts() }

    @Test
    fun anEndedGoalShowsItsShareOfDaysReachedAndIsRepeatedAsItWasAndMarkedReviewed() {
        val goals = GoalsPatient(standIn, "review.goal@example.org")
        // Four days of drinking 1500 ml, the target reached on three of them; its validTo today ends it yesterday.
        val id = runBlocking {
            goals.repository.createGoal(CreateScheduledGoal(6, "Drink water", 1500, java.time.DayOfWeek.entries.map { it.name }, listOf("09:30")))
        }
        goals.period(id, today.minusDays(4), today)
        runBlocking {
            listOf(4L to 1500, 3L to 1600, 2L to 900, 1L to 1500).forEach { (daysAgo, amount) ->
                goals.repository.completeTask(id, TaskCompletion(today.minusDays(daysAgo), amount))
            }
        }

        val activity = habitsOf("review.goal@example.org")
        activity.tapOn("Ernährung")
        activity.opened<GoalsFragment>()
        activity.tapOn("Drink water")
        val fragment = activity.opened<ReviewGoalFragment>()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)

        fragment.apply { waitFor { "75 %" in laidOutTexts() } }
        // Its period: from validFrom to the day before validTo, formatted, and its whole weeks.
        val (from, to) = goals.repository.dateTimeHelper.formatDateRange(today.minusDays(4), today.minusDays(1))
        assertTrue(fragment.getString(R.string.review_goal_number_of_weeks, from, to, 0) in fragment.laidOutTexts())
        fragment.clickable("Wiederholen").click()
        waitFor { navController.currentDestination?.id == R.id.goalsFragment }

        // A new goal like the ended one runs from today, today's only task; the ended one is marked reviewed.
        val day = runBlocking { goals.api.getTasks(today.toString(), today.toString()).body()!! }.single()
        val repeated = day.tasks.orEmpty().single()
        assertEquals(listOf(6 to 1500), listOf(repeated.blueprintId to repeated.goal))
        assertEquals(true, day.completedTasks.orEmpty().single { it.scheduleId == id }.isReviewed)
        val reminders = runBlocking { goals.api.getTaskReminders(repeated.scheduleId).body()!! }
        assertEquals(7 to listOf("09:30"), reminders.activeDays.orEmpty().size to reminders.reminders)
        waitFor { trackedEvents().any { it.first == "Repeat goal after review" } }
        val params = trackedEvents().single { it.first == "Repeat goal after review" }.second
        assertEquals(listOf("6", 75, "goal_list_screen", 4),
            listOf(params.get("goal_name"), params.get("completion_rate"), params.get("review_route"), params.get("how_long_in_review")))
    }
}
