package com.garvavia.goals

import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.garvavia.diga.R
import com.garvavia.goals.review.fragment.ReviewGoalFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.mainGraphAt
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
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
import unnamed.FlagStateHolder
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.ReviewAnalyticsTracker
import unnamed.ReviewGoalArgs
import unnamed.ReviewGoalViewModel
import unnamed.TaskCompletion

/** Reviewing a goal whose period ended (ReviewGoalFragment): its result, and repeating it on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class ReviewGoalScreenTest {
    private val goals = GoalsPatient(email = "review-goal@example.org")
    private val today = LocalDate.now()

    @After
    fun stop() {
        ScreenGraph.reset()
        goals.standIn.close()
    }

    private val events = mutableListOf<Pair<String, Map<Any?, Any?>?>>()
    private val analytics = object : EventLogger2 {
        override fun track(event: LoggableEvent) {}
        override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {
            events += eventName to params
        }
    }

    private fun Fragment.clickable(text: String) =
        nodes().single { it.config.contains(SemanticsActions.OnClick) && text in it.all().texts() }

    @Test
    fun anEndedGoalShowsItsShareOfDaysReachedAndIsRepeatedAsItWasAndMarkedReviewed() {
        // Four days of drinking 1500 ml, the target reached on three of them.
        val id = runBlocking {
            goals.repository.createGoal(CreateScheduledGoal(6, null, 1500, java.time.DayOfWeek.entries.map { it.name }, listOf("09:30")))
        }
        goals.period(id, today.minusDays(4), today.minusDays(1))
        runBlocking {
            listOf(4L to 1500, 3L to 1600, 2L to 900, 1L to 1500).forEach { (daysAgo, amount) ->
                goals.repository.completeTask(id, TaskCompletion(today.minusDays(daysAgo), amount))
            }
        }

        ScreenGraph.viewModels = mapOf(ReviewGoalViewModel::class.java to { handle ->
            ReviewGoalViewModel(handle, goals.repository, Dispatchers.Unconfined,
                ReviewAnalyticsTracker(analytics, goals.repository.dateTimeHelper))
        })
        // As the goals list opens it.
        val arguments = ReviewGoalArgs(-1, -1, id, "goal_list_screen").toBundle()
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val navController = mainGraphAt(activity, R.id.habits_navigation).apply {
            navigate(R.id.action_habits_to_GoalsFragment, bundleOf("habitId" to 3L, "habitTitle" to "Trinken", "showActiveGoals" to false))
            navigate(R.id.action_goals_to_reviewGoal, arguments)
        }
        ScreenGraph.injectFragment = { (it as ReviewGoalFragment).flagStateHolder = FlagStateHolder(navController) }
        val container = FrameLayout(activity).apply { this.id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = ReviewGoalFragment().apply { this.arguments = arguments }
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        fragment.apply { waitFor { "75 %" in laidOutTexts() } }
        fragment.clickable("Wiederholen").click()
        waitFor { navController.currentDestination?.id == R.id.goalsFragment }

        // A new goal like the ended one runs from today; the ended one is marked reviewed.
        val day = runBlocking { goals.api.getTasks(today.toString(), today.toString()).body()!! }.single()
        val repeated = day.tasks.orEmpty().single()
        assertEquals(listOf(6 to 1500), listOf(repeated.blueprintId to repeated.goal))
        assertEquals(true, day.completedTasks.orEmpty().single { it.scheduleId == id }.isReviewed)
        val reminders = runBlocking { goals.api.getTaskReminders(repeated.scheduleId).body()!! }
        assertEquals(7 to listOf("09:30"), reminders.activeDays.orEmpty().size to reminders.reminders)
        assertEquals(mapOf<Any?, Any?>("goal_name" to "6", "completion_rate" to 75, "review_route" to "goal_list_screen",
            "how_long_in_review" to 4L), events.single { it.first == "Repeat goal after review" }.second)
    }

    /** The review's host: an activity of the app's (BaseActivity), whose component the fragment's comes from. */
    class HostActivity : BaseActivity()
}
