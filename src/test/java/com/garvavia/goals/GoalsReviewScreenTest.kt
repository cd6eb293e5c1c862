/*
 * Sets up three goals for one account through GoalsPatient: an ended drinking goal with four
 * completions, an ended goal already marked reviewed, and a running activity goal. It then opens
 * the goals review from home and checks that only the drinking goal is listed, with 75 %. Tapping
 * that entry must navigate to reviewGoalFragment. The arguments there must carry the goal's id,
 * one active goal and one reviewable goal.
 */
package com.garvavia.goals

import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.Navigation
import com.garvavia.diga.R
import com.garvavia.goals.review.fragment.GoalsReviewFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.opened
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.CreateScheduledGoal
import unnamed.TaskCompletion

/**
 * Under the real application, the list of goals to review (GoalsReviewFragment, opened from home): the ended goals not
 * reviewed yet, each opening its review.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class GoalsReviewScreenTest : StandInTestBase() {
    /**
     * Read once, so the periods and completion dates share one day.
     */
    private val today = LocalDate.now()

    @Test
    fun endedGoalsNotReviewedAreListedWithTheirShareOfDaysReachedAndOpenTheirReview() {
        val goals = GoalsPatient(standIn, "goals.review@example.org")
        // Creates an every-day goal from a template with no reminders and returns its schedule id.
        fun goal(template: Int, target: Int) = runBlocking {
            goals.repository.createGoal(CreateScheduledGoal(template, null, target, DayOfWeek.entries.map { it.name }, emptyList()))
        }
        // Drinking 1500 ml, ended yesterday: reached on three of its four days.
        val drinking = goal(6, 1500)
        // The period is set before the completions, so all four days are inside it when they are
        // sent.
        goals.period(drinking, today.minusDays(4), today)
        runBlocking {
            // Against the 1500 target, 1500, 1600 and 1500 count and 900 does not: 3 of 4 days is
            // 75 %.
            listOf(4L to 1500, 3L to 1600, 2L to 900, 1L to 1500).forEach { (daysAgo, amount) ->
                goals.repository.completeTask(drinking, TaskCompletion(today.minusDays(daysAgo), amount))
            }
        }
        // Ended and already reviewed; and one still running: neither is to review.
        val reviewed = goal(2, 8000)
        goals.period(reviewed, today.minusDays(4), today)
        // Marked reviewed, this ended goal is no longer one to review.
        runBlocking { goals.repository.markReviewed(reviewed) }
        // Template 1 gets no period change, so it stays running and becomes the one active goal.
        goal(1, 30)

        val activity = goalsReviewOf("goals.review@example.org")
        val fragment = activity.opened<GoalsReviewFragment>()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)

        // The screen loads asynchronously, so the test waits for the 75 % entry before reading
        // nodes.
        fragment.apply { waitFor { laidOutTexts().any { it.startsWith("75 %") } } }
        // A single goal title shows that the reviewed goal and the running goal are not listed.
        assertEquals(1, fragment.nodes().tagged("goalItemTitle").size)

        // single() fails if no clickable node, or more than one, holds the 75 % text.
        fragment.nodes().single { it.config.contains(SemanticsActions.OnClick) && it.all().texts().any { t -> t.startsWith("75 %") } }.click()
        waitFor { navController.currentDestination?.id == R.id.reviewGoalFragment }
        val arguments = navController.currentBackStackEntry!!.arguments!!
        // One goal runs (the activity goal), one is to review.
        assertEquals(listOf(drinking, 1L, 1L), listOf(arguments.getLong("goalId"),
            arguments.getInt("totalActiveGoals").toLong(), arguments.getInt("totalReviewableGoals").toLong()))
    }
}
