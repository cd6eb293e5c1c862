/*
 * Checks how the goals review list reaches its intro and its explainer, and when the intro's seen
 * flag is written. GoalsPatient signs a patient in. ReviewGoalExplainerPreferences is built over
 * the graph's data storage so the test can read the flag the intro writes. The test opens the
 * list, then visits the intro through the toolbar info button, the explainer through the
 * explanation link, and the intro again. It returns to the list after each visit and finds nodes
 * by test tag or by visible text. The flag is read just before and just after the intro's last
 * button, which pins the write to that single click.
 */
package com.garvavia.goals

import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.diga.R
import com.garvavia.goals.explainer.reviewGoals.ReviewGoalsExplainerFragment
import com.garvavia.goals.explainer.reviewGoals.ReviewGoalsIntroFragment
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AppModule
import unnamed.DataStorage
import unnamed.ReviewGoalExplainerPreferences

/**
 * Under the real application, the goals review's "?" opens its intro and the explanation link its explainer; the intro
 * goes page by page and only its last page's button finishes it (the intro counts as seen) and leaves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ReviewGoalsIntroTest : StandInTestBase() {
    /**
     * single fails the test if no clickable node, or more than one, carries text.
     */
    private fun Fragment.button(text: String) =
        nodes().single { it.config.contains(SemanticsActions.OnClick) && it.all().texts().contains(text) }

    /**
     * Any exception while the screen is not yet laid out becomes false, so waitFor keeps polling
     * instead of failing.
     */
    private fun Fragment.has(tag: String) = runCatching { laidOutTexts(); nodes().tagged(tag).isNotEmpty() }.getOrDefault(false)

    @Test
    fun theQuestionMarkAndTheLinkOpenTheirPagesAndOnlyTheIntrosLastPageFinishesIt() {
        GoalsPatient(standIn, "review.intro@example.org")
        val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
        val preferences = ReviewGoalExplainerPreferences(graph.createDataStorage().storage as DataStorage)
        val activity = goalsReviewOf("review.intro@example.org")
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        val list = activity.opened<GoalsReviewFragment>()
        waitFor { list.has("reviewGoalsExplanation") }
        // First visit to the intro only checks that it opens.
        list.nodes().tagged("toolbarInfoButton").single().click()
        waitFor { navController.currentDestination?.id == R.id.reviewGoalsIntroFragment }
        // Leaves the intro without paging through it.
        navController.navigateUp()
        // The list is looked up again after returning, not reused from before.
        val back = activity.opened<GoalsReviewFragment>()
        waitFor { back.has("reviewGoalsExplanation") }
        back.nodes().tagged("reviewGoalsExplanation").single().click()

        // The explainer's cross leaves it.
        val explainer = activity.opened<ReviewGoalsExplainerFragment>()
        waitFor { explainer.has("goalsExplainerScrollColumn") }
        // The explainer's only clickable node is taken as its cross.
        explainer.nodes().single { it.config.contains(SemanticsActions.OnClick) }.click()
        waitFor { navController.currentDestination?.id == R.id.goalsReviewFragment }

        // The intro: three times Continue ("Weiter") to its last page, whose button ("Ziel überprüfen") finishes it.
        val again = activity.opened<GoalsReviewFragment>()
        waitFor { again.has("toolbarInfoButton") }
        again.nodes().tagged("toolbarInfoButton").single().click()
        val intro = activity.opened<ReviewGoalsIntroFragment>()
        // Its first page (the quote, the title and what a review is) shows first.
        waitFor { intro.has("reviewGoalExplainerPageOne") }
        // Each round waits for a clickable Weiter on the current page first, because button would
        // fail while none is shown.
        repeat(3) {
            waitFor { intro.nodes().any { it.config.contains(SemanticsActions.OnClick) && it.all().texts().contains("Weiter") } }
            intro.button("Weiter").click()
        }
        waitFor { intro.nodes().any { it.all().texts().contains("Ziel überprüfen") } }
        // After the three Continue taps the flag is still unset and the intro is still the
        // destination, so paging alone neither finishes nor leaves it.
        assertFalse(preferences.reviewGoalExplainerReviewed)
        assertTrue(navController.currentDestination?.id == R.id.reviewGoalsIntroFragment)
        intro.button("Ziel überprüfen").click()
        waitFor { navController.currentDestination?.id == R.id.goalsReviewFragment }
        // Only the last page's button has set the flag.
        assertTrue(preferences.reviewGoalExplainerReviewed)
    }
}
