package com.garvavia.goals

import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import com.garvavia.diga.R
import com.garvavia.goals.explainer.goalLevel.GoalLevelExplainerFragment
import com.garvavia.goals.review.fragment.ReviewGoalFragment
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.mainGraphAt
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.BaseActivity
import unnamed.ContentNavigator
import unnamed.CreateScheduledGoal
import unnamed.EventLogger2
import unnamed.FlagStateHolder
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.ReviewAnalyticsTracker
import unnamed.ReviewGoalArgs
import unnamed.ReviewGoalViewModel
import unnamed.TaskCompletion

/** The goal levels: the level an ended goal reached (in its review) and their explainer, opened from its help. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class GoalLevelExplainerTest {
    private val goals = GoalsPatient(email = "goal-levels@example.org")
    private val today = LocalDate.now()
    private val analytics = object : EventLogger2 {
        override fun track(event: LoggableEvent) {}
        override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {}
    }

    @After
    fun stop() {
        ScreenGraph.reset()
        goals.standIn.close()
    }

    private fun show(activity: BaseActivity, fragment: Fragment): Fragment {
        val container = FrameLayout(activity).apply { this.id = View.generateViewId() }
        activity.setContentView(container)
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    @Test
    fun aGoalReachedOnHalfItsDaysIsAtTheSecondLevelAndItsHelpExplainsTheLevels() {
        // Drinking 1500 ml, ended yesterday: reached on two of its four days (50 %).
        val id = runBlocking {
            goals.repository.createGoal(CreateScheduledGoal(6, null, 1500, DayOfWeek.entries.map { it.name }, emptyList()))
        }
        goals.period(id, today.minusDays(4), today.minusDays(1))
        runBlocking {
            listOf(4L to 1500, 3L to 200, 2L to 900, 1L to 1500).forEach { (daysAgo, amount) ->
                goals.repository.completeTask(id, TaskCompletion(today.minusDays(daysAgo), amount))
            }
        }
        ScreenGraph.viewModels = mapOf(ReviewGoalViewModel::class.java to { handle ->
            ReviewGoalViewModel(handle, goals.repository, Dispatchers.Unconfined,
                ReviewAnalyticsTracker(analytics, goals.repository.dateTimeHelper))
        })
        val arguments = ReviewGoalArgs(0, 1, id, "home").toBundle()
        val activity = Robolectric.buildActivity(ReviewGoalScreenTest.HostActivity::class.java).setup().get()
        val navController = mainGraphAt(activity, R.id.goalsReviewFragment).apply { navigate(R.id.navigateToReviewGoal, arguments) }
        ScreenGraph.injectFragment = {
            when (it) {
                is ReviewGoalFragment -> it.flagStateHolder = FlagStateHolder(navController)
                is GoalLevelExplainerFragment -> it.contentNavigator = ContentNavigator(navController)
            }
        }

        val review = show(activity, ReviewGoalFragment().apply { this.arguments = arguments })
        review.apply { waitFor { "50 %" in laidOutTexts() } }
        assertTrue("Fortgeschritten" in review.laidOutTexts())
        review.nodes().tagged("goalLevelHelp").single().click()
        waitFor { navController.currentDestination?.id == R.id.goalLevelExplainerFragment }

        val explainer = show(activity, GoalLevelExplainerFragment())
        explainer.apply { waitFor { "Profi" in laidOutTexts() } }
        assertEquals(listOf("Einsteiger", "Fortgeschritten", "Profi"),
            explainer.laidOutTexts().filter { it in setOf("Einsteiger", "Fortgeschritten", "Profi") })
        // Its cross goes back to the review.
        explainer.nodes().first { it.config.contains(SemanticsActions.OnClick) }.click()
        waitFor { navController.currentDestination?.id == R.id.reviewGoalFragment }
    }
}
