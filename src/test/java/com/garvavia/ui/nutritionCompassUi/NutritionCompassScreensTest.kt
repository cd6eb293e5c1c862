package com.garvavia.ui.nutritionCompassUi

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.common.meal.NutritionCompassFeedbacks
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.AppModule
import unnamed.NavigateToNutritionCompassFeedbackAction
import unnamed.SessionPreferences

/** The home dashboard's two nutrition compass screens, opened in the main screen as home's events open them. */
@RunWith(RobolectricTestRunner::class)
class NutritionCompassScreensTest : StandInTestBase() {
    /**
     * Set by homeOf; screen throws until it has run.
     */
    private lateinit var navHost: NavHostFragment

    private fun homeOf(email: String): NavController {
        // The application's generated component, cast to reach the providers.
        val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
        SignedInPatient(standIn, email)
        (graph.authManagerProvider.get() as SessionPreferences).login(email, "secret")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the fragment transactions queued by setup finish before the fragments are searched.
        ShadowLooper.idleMainLooper()
        // The nav host is a child of a top-level fragment; single() fails if there is none or more
        // than one.
        navHost = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<NavHostFragment>().single()
        return Navigation.findNavController(activity, R.id.nav_host_fragment)
    }

    /**
     * Throws if the nav host has no primary fragment yet.
     */
    private val screen get() = navHost.childFragmentManager.primaryNavigationFragment!!

    @Test
    fun theFeedbackIsSentOnlyWithANutrientChosenAndThenTheScreenCloses() {
        val navController = homeOf("compass@example.org")
        // The action carries a default-constructed feedbacks argument.
        navController.navigate(NavigateToNutritionCompassFeedbackAction(NutritionCompassFeedbacks()))
        // Waits for both the view and the Protein node, because the composed content may appear
        // after the view exists.
        waitFor { (screen as? NutritionCompassFeedbackFragment)?.view != null && screen.nodes().tagged("feedback_category_Protein").isNotEmpty() }

        // Looked up anew at each use, so every check reads the current node.
        val submit = { screen.nodes().tagged("feedback_submit").single() }
        // No nutrient is chosen yet, so the submit button starts disabled.
        assertTrue(SemanticsProperties.Disabled in submit().config)
        screen.nodes().tagged("feedback_category_Protein").single().click()
        waitFor { SemanticsProperties.Disabled !in submit().config }
        submit().click()
        waitFor { navController.currentDestination?.id == R.id.homeFragment }
    }

    @Test
    fun theOverviewInfoOpensWithoutArgumentsAndItsCloseButtonGoesBackHome() {
        val navController = homeOf("overviewinfo@example.org")
        // Navigated by its id alone, without arguments.
        navController.navigate(R.id.navigateToMealLoggingOverviewInfo)
        waitFor { (screen as? MealLoggingOverviewInfoFragment)?.view != null && screen.laidOutTexts().isNotEmpty() }
        val context = screen.requireContext()
        // Read only after the wait, once texts are laid out.
        val texts = screen.laidOutTexts()
        assertTrue(context.getString(R.string.meal_logging_dashboard_info_section_1_title) in texts)
        assertTrue(context.getString(R.string.meal_logging_dashboard_info_section_2_level_high) in texts)

        screen.nodes().tagged("meal_overview_info_close").single().click()
        waitFor { navController.currentDestination?.id == R.id.homeFragment }
        assertEquals(R.id.homeFragment, navController.currentDestination?.id)
    }
}
