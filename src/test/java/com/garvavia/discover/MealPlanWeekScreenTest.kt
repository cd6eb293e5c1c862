/*
 * Opens one meal plan's week from the discover tab's meal plans list, with the Recipes flag on. It
 * seeds five recipes and a plan whose items come in no useful order. The test checks that the
 * screen groups recipes by meal in a fixed order and sorts them by day within each meal. Tapping a
 * recipe must then navigate to the discover web view with that recipe's URL, slug and type, and
 * send one View Recipe event tagged with the MealPlans source.
 */
package com.garvavia.discover

import android.content.Context
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.garvavia.diga.R
import com.garvavia.discover.mealPlans.MealPlanWeekFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.opened
import com.garvavia.testing.tapOn
import com.garvavia.testing.trackedEvents
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.FeatureFlag

/** Under the real application, a meal plan's week (MealPlanWeekFragment, a plan tapped in the meal plans) on the plan and recipes the stand-in serves. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class MealPlanWeekScreenTest : StandInTestBase() {
    @Test
    fun theWeekListsTheRecipesByMealInDayOrderAndARecipeOpensInTheWebView() {
        SignedInPatient(standIn, "week@example.org")
        // Five recipes on the recipes.example host; "cake" is never used by the plan, so it must
        // not be shown.
        standIn.call("POST", "/stand-in/recipes", listOf("oats" to "Overnight oats", "porridge" to "Porridge",
            "soup" to "Lentil soup", "apple" to "Apple", "cake" to "Cake")
            .joinToString(",", "[", "]") { (slug, title) ->
                """{"slug":"$slug","title":"$title","banner_url":"https://img.example/$slug.jpg","view_url":"https://recipes.example/$slug"}"""
            })
        // Items out of order: a snack first, the second day's breakfast before the first day's.
        standIn.call("POST", "/stand-in/meal-plans", """[{"id":7,"title":"Green week","duration_days":"7",
            "banner_url":"https://img.example/p7.jpg","meal_plan_items":[
            {"recipe_slug":"apple","meal_plan_categories":["snack"],"day":1},
            {"recipe_slug":"porridge","meal_plan_categories":["breakfast"],"day":2},
            {"recipe_slug":"soup","meal_plan_categories":["dinner","lunch"],"day":1},
            {"recipe_slug":"oats","meal_plan_categories":["breakfast"],"day":1}]}]""")
        // Only the Recipes flag is passed here, unlike the generative plan test.
        val activity = discoverTab("week@example.org", FeatureFlag.Recipes)
        activity.tapOn(ApplicationProvider.getApplicationContext<Context>().getString(R.string.meal_plans_screen_title))
        // Opens the plan by the title it was seeded with.
        activity.tapOn("Green week")
        val fragment = activity.opened<MealPlanWeekFragment>()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)

        // Apple is the last text expected, so its presence means the list has loaded.
        waitFor { "Apple" in fragment.laidOutTexts() }
        val texts = fragment.laidOutTexts()
        // The plan's title must appear exactly once among the laid-out texts.
        assertEquals("Green week", texts.single { it == "Green week" })
        // Traces the seed: meals come as breakfast, lunch, dinner, snack, even though the snack
        // item came first. Breakfast lists day 1 (oats) before day 2 (porridge). Soup belongs to
        // both dinner and lunch, so it is listed under each. Cake is absent.
        assertEquals(
            listOf("Frühstück", "Overnight oats", "Porridge", "Mittagessen", "Lentil soup",
                "Abendessen", "Lentil soup", "Snack", "Apple"),
            texts.filter { it != "Green week" },
        )

        // Only one meal_plan_recipe node may hold Porridge.
        fragment.nodes().tagged("meal_plan_recipe").single { "Porridge" in it.all().texts() }.click()
        waitFor { navController.currentDestination?.id == R.id.discoverWebViewFragment }
        val arguments = navController.currentBackStackEntry!!.arguments!!
        // webViewUrl is the recipe's view_url, contentId its slug and contentType the fixed
        // "recipe".
        assertEquals("https://recipes.example/porridge", arguments.getString("webViewUrl"))
        assertEquals("porridge", arguments.getString("contentId"))
        assertEquals("recipe", arguments.getString("contentType"))
        waitFor { trackedEvents().any { it.first == "View Recipe" } }
        // single() requires exactly one View Recipe event, and its source property must be
        // MealPlans.
        assertEquals("MealPlans", trackedEvents().single { it.first == "View Recipe" }.second.getString("source"))
    }
}
