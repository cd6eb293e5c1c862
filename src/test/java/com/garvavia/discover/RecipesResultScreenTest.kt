package com.garvavia.discover

import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.garvavia.diga.R
import com.garvavia.discover.recipes.result.RecipesFragment
import com.garvavia.discover.recipes.result.RecipesResultScreenEntryRoute
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.composeRoot
import com.garvavia.settings.ScreenHost.mainGraphAt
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
import unnamed.RecipeMapper
import unnamed.RecipeSearchRepository
import unnamed.RecipesHolder
import unnamed.ResultsViewModel
import unnamed.TimberLogger

/** The recipes of a selection of categories (RecipesFragment), as the recipes filter opens them, on the stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class, qualifiers = "h1600dp")
class RecipesResultScreenTest {
    private val standIn = BackendStandIn()
    private val patient = SignedInPatient(standIn, "pat@example.org")

    @After
    fun stop() {
        ScreenGraph.reset()
        standIn.close()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun Fragment.found(): List<String> {
        requireView().composeRoot()!!.measureAndLayoutForTest()
        return nodes().tagged("recipe_item").map { it.all().texts().single() }
    }

    @Test
    fun theRecipesCarryingEverySelectedCategoryAndTheFilterOpensWithThem() {
        standIn.call("POST", "/stand-in/recipes", listOf(recipe("tofu-bowl", "vegan", "lunch"), recipe("salmon", "fish", "dinner"),
            recipe("lentils", "vegan", "dinner"), recipe("bean-stew", "vegan", "dinner")).joinToString(",", "[", "]"))
        ScreenGraph.viewModels = mapOf(ResultsViewModel::class.java to { handle ->
            ResultsViewModel(Dispatchers.IO, TimberLogger(), RecipeSearchRepository(patient.api(), RecipeMapper()), handle)
        })
        lateinit var navController: NavController
        ScreenGraph.injectFragment = { fragment ->
            navController = mainGraphAt(fragment.requireContext(), R.id.discover_navigation_graph)
            (fragment as RecipesFragment).recipesHolder = RecipesHolder(navController)
        }
        val activity = Robolectric.buildActivity(MealPlansHostActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = RecipesFragment().apply {
            arguments = bundleOf("entry_route" to RecipesResultScreenEntryRoute.FromFiltersScreen, "filtered_categories" to arrayOf("vegan", "dinner"))
        }
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        waitFor { fragment.found().toSet() == setOf("lentils", "bean-stew") }

        fragment.nodes().tagged("toolbar_icon").single().click()
        waitFor { navController.currentDestination?.id == R.id.recipesFilterFragment }
        assertEquals(listOf("vegan", "dinner"), navController.currentBackStackEntry!!.arguments!!.getStringArray("filtered_categories")!!.toList())
    }
}
