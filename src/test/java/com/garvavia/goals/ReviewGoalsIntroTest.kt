package com.garvavia.goals

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.garvavia.diga.R
import com.garvavia.goals.explainer.reviewGoals.ReviewGoalsExplainerFragment
import com.garvavia.goals.explainer.reviewGoals.ReviewGoalsIntroFragment
import com.garvavia.goals.review.fragment.GoalsReviewFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.mainGraphAt
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.BaseActivity
import unnamed.EventLogger2
import unnamed.GoalExplainerViewModel
import unnamed.GoalsNavigator
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.ReviewGoalExplainerAnalytics
import unnamed.ReviewGoalExplainerPreferences
import unnamed.ReviewGoalExplainerViewModel
import unnamed.ReviewGoalsExplainerViewModel
import unnamed.SharedPreferencesStore
import unnamed.ToastPresenter

/**
 * The goals review's "?" opens its intro and the explanation link its explainer; the intro goes page by page and
 * only its last page's button finishes it (the intro counts as seen) and leaves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class ReviewGoalsIntroTest {
    private val goals = GoalsPatient(email = "review-intro@example.org")
    private val analytics = object : EventLogger2 {
        override fun track(event: LoggableEvent) {}
        override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {}
    }
    private val preferences = ReviewGoalExplainerPreferences(SharedPreferencesStore(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("review_intro", Context.MODE_PRIVATE)))

    @After
    fun stop() {
        ScreenGraph.reset()
        goals.standIn.close()
    }

    private fun show(fragment: Fragment, navController: NavController? = null): Fragment {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { this.id = View.generateViewId() }
        activity.setContentView(container)
        navController?.let { Navigation.setViewNavController(container, it) }
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    private fun Fragment.button(text: String) =
        nodes().single { it.config.contains(SemanticsActions.OnClick) && it.all().texts().contains(text) }

    @Test
    fun theQuestionMarkAndTheLinkOpenTheirPagesAndOnlyTheIntrosLastPageFinishesIt() {
        ScreenGraph.viewModels = mapOf(
            GoalExplainerViewModel::class.java to { _ -> GoalExplainerViewModel(goals.repository, Dispatchers.Unconfined, analytics) },
            ReviewGoalExplainerViewModel::class.java to { _ ->
                ReviewGoalExplainerViewModel(preferences, ReviewGoalExplainerAnalytics(analytics))
            },
            ReviewGoalsExplainerViewModel::class.java to { _ -> ReviewGoalsExplainerViewModel() },
        )
        val app = ApplicationProvider.getApplicationContext<Context>()
        val navController = mainGraphAt(app, R.id.goalsReviewFragment)
        ScreenGraph.injectFragment = {
            (it as GoalsReviewFragment).apply {
                stateWrapper = GoalsNavigator(navController)
                syncApi = ToastPresenter(requireActivity())
            }
        }
        val list = show(GoalsReviewFragment())
        waitFor { list.nodes().tagged("reviewGoalsExplanation").isNotEmpty() }
        list.nodes().tagged("toolbarInfoButton").single().click()
        waitFor { navController.currentDestination?.id == R.id.reviewGoalsIntroFragment }
        navController.navigateUp()
        list.nodes().tagged("reviewGoalsExplanation").single().click()
        waitFor { navController.currentDestination?.id == R.id.reviewGoalsExplainerFragment }

        // The explainer's cross leaves it.
        val explainer = show(ReviewGoalsExplainerFragment(), navController)
        waitFor { explainer.nodes().tagged("goalsExplainerScrollColumn").isNotEmpty() }
        explainer.nodes().single { it.config.contains(SemanticsActions.OnClick) }.click()
        waitFor { navController.currentDestination?.id == R.id.goalsReviewFragment }

        // The intro: three times Continue ("Weiter") to its last page, whose button ("Ziel überprüfen") finishes it.
        navController.navigate(R.id.navigateToReviewGoalsIntro)
        val intro = show(ReviewGoalsIntroFragment(), navController)
        // Its first page (the quote, the title and what a review is) shows first.
        waitFor { intro.nodes().tagged("reviewGoalExplainerPageOne").isNotEmpty() }
        repeat(3) {
            waitFor { intro.nodes().any { it.config.contains(SemanticsActions.OnClick) && it.all().texts().contains("Weiter") } }
            intro.button("Weiter").click()
        }
        waitFor { intro.nodes().any { it.all().texts().contains("Ziel überprüfen") } }
        assertFalse(preferences.reviewGoalExplainerReviewed)
        assertTrue(navController.currentDestination?.id == R.id.reviewGoalsIntroFragment)
        intro.button("Ziel überprüfen").click()
        waitFor { navController.currentDestination?.id == R.id.goalsReviewFragment }
        assertTrue(preferences.reviewGoalExplainerReviewed)
    }

    /** The screens' host: an activity of the app's (BaseActivity), whose component the fragments' comes from. */
    class HostActivity : BaseActivity()
}
