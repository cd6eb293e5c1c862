package com.garvavia.discover

import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.garvavia.diga.R
import com.garvavia.discover.recipes.home.CategorizedRecipesFragment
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
import unnamed.ContentNavigator
import unnamed.RecipeMapper
import unnamed.RecipeSearchRepository
import unnamed.RecipesViewModel
import unnamed.TimberLogger
import unnamed.ToastPresenter

/** The recipes by category (CategorizedRecipesFragment) on the stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class, qualifiers = "h1600dp")
class CategorizedRecipesScreenTest {
    private val standIn = BackendStandIn()
    private val patient = SignedInPatient(standIn, "pat@example.org")

    @After
    fun stop() {
        ScreenGraph.reset()
        standIn.close()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun Fragment.sections(): Map<String, List<String>> {
        requireView().composeRoot()!!.measureAndLayoutForTest()
        return nodes().tagged("recipe_category").associate { section ->
            section.all().texts().first() to section.all().tagged("recipe_item").map { it.all().texts().single() }
        }
    }

    @Test
    fun eachCategoryWithRecipesShowsThemAndItsAllOpensTheCategorysRecipes() {
        standIn.call("POST", "/stand-in/recipes", listOf(recipe("porridge", "breakfast", "vegan"), recipe("salmon", "fish", "dinner"),
            recipe("lentils", "vegan", "dinner")).joinToString(",", "[", "]"))
        ScreenGraph.viewModels = mapOf(RecipesViewModel::class.java to { _ ->
            RecipesViewModel(Dispatchers.IO, TimberLogger(), RecipeSearchRepository(patient.api(), RecipeMapper()))
        })
        lateinit var navController: NavController
        ScreenGraph.injectFragment = { fragment ->
            navController = mainGraphAt(fragment.requireContext(), R.id.discover_navigation_graph)
            (fragment as CategorizedRecipesFragment).contentNavigator = ContentNavigator(navController)
            fragment.syncApi = ToastPresenter(fragment.requireActivity() as unnamed.ViewModelOwner)
        }
        val activity = Robolectric.buildActivity(MealPlansHostActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = CategorizedRecipesFragment()
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        // The first five categories (breakfast, lunch, dinner, vegetarian, vegan): lunch and vegetarian have no recipe.
        waitFor { fragment.sections().keys.containsAll(listOf("Frühstück", "Abendessen", "Vegan")) }
        val sections = fragment.sections()
        assertEquals(listOf("porridge"), sections["Frühstück"])
        assertEquals(setOf("salmon", "lentils"), sections["Abendessen"]!!.toSet())
        assertEquals(setOf("porridge", "lentils"), sections["Vegan"]!!.toSet())

        fragment.nodes().tagged("recipe_category").single { it.all().texts().first() == "Vegan" }.all().tagged("recipe_category_all").single().click()
        waitFor { navController.currentDestination?.id == R.id.recipesFragment }
        assertEquals(listOf("vegan"), navController.currentBackStackEntry!!.arguments!!.getStringArray("filtered_categories")!!.toList())
    }
}
