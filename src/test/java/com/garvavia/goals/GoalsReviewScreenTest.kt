package com.garvavia.goals

import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.semantics.SemanticsActions
import com.garvavia.diga.R
import com.garvavia.goals.review.fragment.GoalsReviewFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.mainGraphAt
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.BaseActivity
import unnamed.CreateScheduledGoal
import unnamed.EventLogger2
import unnamed.GoalExplainerViewModel
import unnamed.GoalsNavigator
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.TaskCompletion
import unnamed.ToastPresenter

/** The list of goals to review (GoalsReviewFragment): the ended goals not reviewed yet, each opening its review. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class GoalsReviewScreenTest {
    private val goals = GoalsPatient(email = "goals-review@example.org")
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

    private fun goal(template: Int, target: Int) = runBlocking {
        goals.repository.createGoal(CreateScheduledGoal(template, null, target, DayOfWeek.entries.map { it.name }, emptyList()))
    }

    @Test
    fun endedGoalsNotReviewedAreListedWithTheirShareOfDaysReachedAndOpenTheirReview() {
        // Drinking 1500 ml, ended yesterday: reached on three of its four days.
        val drinking = goal(6, 1500)
        goals.period(drinking, today.minusDays(4), today.minusDays(1))
        runBlocking {
            listOf(4L to 1500, 3L to 1600, 2L to 900, 1L to 1500).forEach { (daysAgo, amount) ->
                goals.repository.completeTask(drinking, TaskCompletion(today.minusDays(daysAgo), amount))
            }
        }
        // Ended and already reviewed; and one still running: neither is to review.
        val reviewed = goal(2, 8000)
        goals.period(reviewed, today.minusDays(4), today.minusDays(1))
        runBlocking { goals.repository.markReviewed(reviewed) }
        goal(1, 30)

        ScreenGraph.viewModels = mapOf(GoalExplainerViewModel::class.java to { _ ->
            GoalExplainerViewModel(goals.repository, Dispatchers.Unconfined, analytics)
        })
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val navController = mainGraphAt(activity, R.id.goalsReviewFragment)
        ScreenGraph.injectFragment = {
            (it as GoalsReviewFragment).apply {
                stateWrapper = GoalsNavigator(navController)
                syncApi = ToastPresenter(activity)
            }
        }
        val container = FrameLayout(activity).apply { this.id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = GoalsReviewFragment()
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        fragment.apply { waitFor { laidOutTexts().any { it.startsWith("75 %") } } }
        assertEquals(1, fragment.nodes().tagged("goalItemTitle").size)

        fragment.nodes().single { it.config.contains(SemanticsActions.OnClick) && it.all().texts().any { t -> t.startsWith("75 %") } }.click()
        waitFor { navController.currentDestination?.id == R.id.reviewGoalFragment }
        val arguments = navController.currentBackStackEntry!!.arguments!!
        // One goal runs (the activity goal), one is to review.
        assertEquals(listOf(drinking, 1L, 1L), listOf(arguments.getLong("goalId"),
            arguments.getInt("totalActiveGoals").toLong(), arguments.getInt("totalReviewableGoals").toLong()))
    }

    /** The list's host: an activity of the app's (BaseActivity), whose component the fragment's comes from. */
    class HostActivity : BaseActivity()
}
