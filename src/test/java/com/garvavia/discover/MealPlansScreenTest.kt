/*
 * Opens the meal plans list from the discover tab, with the Recipes flag on, on three seeded
 * plans. It finds a plan's card through its Button role and the plan's title in its subtree. It
 * checks the card's height in pixels against 184 dp and taps it. The tap must navigate to the
 * plan's week with the plan's numeric id and its title as arguments.
 */
package com.garvavia.discover

import android.content.Context
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.garvavia.diga.R
import com.garvavia.discover.mealPlans.MealPlansFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.opened
import com.garvavia.testing.tapOn
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.FeatureFlag

/** Under the real application, the meal plans list (discover's MealPlansFragment, from the discover tab) on the plans the stand-in serves. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class MealPlansScreenTest : StandInTestBase() {
    @Test
    fun theListShowsTheServedPlansAndATapOpensThatPlansWeek() {
        SignedInPatient(standIn, "plans@example.org")
        // Ids are the index plus one, so Green week is 1, Protein week 2 and Quick meals 3; the
        // banner names use the zero-based index.
        standIn.call("POST", "/stand-in/meal-plans", listOf("Green week", "Protein week", "Quick meals")
            .mapIndexed { i, title -> """{"id":${i + 1},"title":"$title","duration_days":"7","banner_url":"https://img.example/p$i.jpg"}""" }
            .joinToString(",", "[", "]"))
        val activity = discoverTab("plans@example.org", FeatureFlag.Recipes)
        activity.tapOn(ApplicationProvider.getApplicationContext<Context>().getString(R.string.meal_plans_screen_title))
        val fragment = activity.opened<MealPlansFragment>()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)

        // The third title is not required here, only the heading and the first two plans.
        waitFor { fragment.laidOutTexts().containsAll(listOf("Ernährungspläne", "Green week", "Protein week")) }
        // Each plan is a full-width button 184 dp high (MealPlanButton) showing the plan's title.
        val card = fragment.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
            .single { "Protein week" in it.all().texts() }
        // Converts 184 dp to pixels with the display density and rounds; at density 2.0 this is
        // 368.
        assertEquals((184 * activity.resources.displayMetrics.density).roundToInt(), card.size.height)
        card.click()

        waitFor { navController.currentDestination?.id == R.id.mealPlanWeekFragment }
        val arguments = navController.currentBackStackEntry!!.arguments!!
        // The id is read as a Long; Protein week was seeded as id 2.
        assertEquals(2L, arguments.getLong("mealPlanId"))
        assertEquals("Protein week", arguments.getString("title"))
    }
}
