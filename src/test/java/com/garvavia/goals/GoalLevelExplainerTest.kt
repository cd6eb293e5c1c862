/*
 * Runs the goal-level flow in the real app under Robolectric. GoalsPatient's repository creates a
 * drinking goal from template 6. The backend gives it a four-day period, and two completions meet
 * its target. The goals review is then opened from home through goalsReviewOf, and the test taps
 * the 50 % entry, checks the level label in the review, follows the help to the explainer and
 * closes it again. Each step waits on laid-out Compose texts or on the navigation destination
 * first, because the screens load and navigate asynchronously.
 */
package com.garvavia.goals

import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.Navigation
import com.garvavia.diga.R
import com.garvavia.goals.explainer.goalLevel.GoalLevelExplainerFragment
import com.garvavia.goals.review.fragment.GoalsReviewFragment
import com.garvavia.goals.review.fragment.ReviewGoalFragment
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.CreateScheduledGoal
import unnamed.TaskCompletion

/**
 * Under the real application, the goal levels: the level an ended goal reached (in its review, from the goals to
 * review) and their explainer, opened from its help.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class GoalLevelExplainerTest : StandInTestBase() {
    /**
     * Read once, so the period and every completion date are counted from the same day.
     */
    private val today = LocalDate.now()

    @Test
    fun aGoalReachedOnHalfItsDaysIsAtTheSecondLevelAndItsHelpExplainsTheLevels() {
        val goals = GoalsPatient(standIn, "goal.levels@example.org")
        // Drinking 1500 ml, ended yesterday: reached on two of its four days (50 %).
        val id = runBlocking {
            goals.repository.createGoal(CreateScheduledGoal(6, null, 1500, DayOfWeek.entries.map { it.name }, emptyList()))
        }
        // The period is set back before the completions are sent, because the backend answers 409
        // for a day before the goal began, as GoalsRepositoryTest checks.
        goals.period(id, today.minusDays(4), today)
        runBlocking {
            // Against the 1500 target, only the two 1500 entries count; 200 and 900 fall short.
            listOf(4L to 1500, 3L to 200, 2L to 900, 1L to 1500).forEach { (daysAgo, amount) ->
                goals.repository.completeTask(id, TaskCompletion(today.minusDays(daysAgo), amount))
            }
        }
        val activity = goalsReviewOf("goal.levels@example.org")
        val list = activity.opened<GoalsReviewFragment>()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // The check uses startsWith because the entry's text may go on after the percentage.
        list.apply { waitFor { laidOutTexts().any { it.startsWith("50 %") } } }
        // single() fails the test if no clickable node, or more than one, holds a text starting
        // with 50 %.
        list.nodes().single { it.config.contains(SemanticsActions.OnClick) && it.all().texts().any { t -> t.startsWith("50 %") } }.click()

        val review = activity.opened<ReviewGoalFragment>()
        review.apply { waitFor { "50 %" in laidOutTexts() } }
        // Fortgeschritten is the second of the three level names that the explainer lists below.
        assertTrue("Fortgeschritten" in review.laidOutTexts())
        review.nodes().tagged("goalLevelHelp").single().click()
        // Navigation completes asynchronously, so the explainer fragment is only looked up once
        // its destination is current.
        waitFor { navController.currentDestination?.id == R.id.goalLevelExplainerFragment }

        val explainer = activity.opened<GoalLevelExplainerFragment>()
        explainer.apply { waitFor { "Profi" in laidOutTexts() } }
        // The filter keeps only the level names, so the assertion compares their on-screen order
        // and ignores every other text.
        assertEquals(listOf("Einsteiger", "Fortgeschritten", "Profi"),
            explainer.laidOutTexts().filter { it in setOf("Einsteiger", "Fortgeschritten", "Profi") })
        // Its cross goes back to the review.
        explainer.nodes().first { it.config.contains(SemanticsActions.OnClick) }.click()
        // The first clickable node is taken to be the cross, and the test passes only if it
        // returns to the review destination.
        waitFor { navController.currentDestination?.id == R.id.reviewGoalFragment }
    }
}
