package com.garvavia.discover

import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.garvavia.diga.R
import com.garvavia.discover.mealPlans.MealPlanWeekFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.navigatedTo
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import com.garvavia.testing.SignedInPatient
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.EventLogger2
import unnamed.EventLoggingNavigator
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.MealPlanMapper
import unnamed.MealPlanRepository
import unnamed.MealPlanViewModel
import unnamed.RecipeMapper
import unnamed.TimberLogger

/** A meal plan's week (MealPlanWeekFragment) on the plan and recipes the stand-in serves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class, qualifiers = "h1600dp")
class MealPlanWeekScreenTest {
    private val standIn = BackendStandIn()
    private val patient = SignedInPatient(standIn, "pat@example.org")
    private val logged = mutableListOf<Pair<String, Map<Any?, Any?>?>>()

    @After
    fun stop() {
        ScreenGraph.reset()
        standIn.close()
    }

    @Test
    fun theWeekListsTheRecipesByMealInDayOrderAndARecipeOpensInTheWebView() {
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
        val analytics = object : EventLogger2 {
            override fun track(event: LoggableEvent) {}

            override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {
                logged += eventName to params
            }
        }
        ScreenGraph.viewModels = mapOf(MealPlanViewModel::class.java to { handle ->
            MealPlanViewModel(MealPlanRepository(patient.api(), MealPlanMapper(RecipeMapper()), Dispatchers.IO),
                EventLoggingNavigator(analytics), TimberLogger(), handle, Dispatchers.IO)
        })
        val activity = Robolectric.buildActivity(MealPlansHostActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = MealPlanWeekFragment().apply { arguments = bundleOf("mealPlanId" to 7L, "title" to "Green week") }
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        val navController = fragment.navigatedTo(R.id.discover_navigation_graph)

        waitFor { "Apple" in fragment.laidOutTexts() }
        val texts = fragment.laidOutTexts()
        assertEquals("Green week", texts.single { it == "Green week" })
        assertEquals(
            listOf("Frühstück", "Overnight oats", "Porridge", "Mittagessen", "Lentil soup",
                "Abendessen", "Lentil soup", "Snack", "Apple"),
            texts.filter { it != "Green week" },
        )

        fragment.nodes().tagged("meal_plan_recipe").single { "Porridge" in it.all().texts() }.click()
        waitFor { navController.currentDestination?.id == R.id.discoverWebViewFragment }
        val arguments = navController.currentBackStackEntry!!.arguments!!
        assertEquals("https://recipes.example/porridge", arguments.getString("webViewUrl"))
        assertEquals("porridge", arguments.getString("contentId"))
        assertEquals("recipe", arguments.getString("contentType"))
        assertEquals("View Recipe", logged.single().first)
        assertEquals("MealPlans", logged.single().second!!["source"])
    }
}
