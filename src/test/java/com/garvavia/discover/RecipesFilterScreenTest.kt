package com.garvavia.discover

import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.garvavia.diga.R
import com.garvavia.discover.recipes.filter.RecipesFilterFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.composeRoot
import com.garvavia.settings.ScreenHost.navigatedTo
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
import unnamed.RecipesFilterNavigator
import unnamed.RecipesFilterViewModel
import unnamed.TimberLogger

/** The recipes filter (RecipesFilterFragment) asking the stand-in's catalogue whether a selection has recipes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class, qualifiers = "h1600dp")
class RecipesFilterScreenTest {
    private val standIn = BackendStandIn()
    private val patient = SignedInPatient(standIn, "pat@example.org")

    @After
    fun stop() {
        ScreenGraph.reset()
        standIn.close()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun Fragment.apply(): Pair<Boolean, String> {
        requireView().composeRoot()!!.measureAndLayoutForTest()
        val button = nodes().tagged("recipes_filter_apply").single()
        return (SemanticsProperties.Disabled !in button.config) to button.all().texts().single()
    }

    private fun Fragment.chip(title: String) = nodes().tagged("recipe_filter").single { title in it.all().texts() }

    private fun Fragment.toggle(title: String) = chip(title).click()

    @Test
    fun applyIsOfferedOnlyForASelectionWithRecipesAndOpensThoseRecipes() {
        standIn.call("POST", "/stand-in/recipes", listOf(recipe("tofu-bowl", "vegan", "lunch"),
            recipe("salmon", "fish", "dinner"), recipe("lentils", "vegan", "dinner")).joinToString(",", "[", "]"))
        ScreenGraph.viewModels = mapOf(RecipesFilterViewModel::class.java to { handle ->
            RecipesFilterViewModel(Dispatchers.IO, TimberLogger(), RecipeSearchRepository(patient.api(), RecipeMapper()), handle)
        })
        val activity = Robolectric.buildActivity(MealPlansHostActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = RecipesFilterFragment()
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        val navController = fragment.navigatedTo(R.id.discover_navigation_graph)
        fragment.navigator = RecipesFilterNavigator(navController)

        waitFor { runCatching { fragment.apply() }.isSuccess && fragment.nodes().tagged("recipe_filter").size == 16 }
        // Nothing selected: nothing to apply.
        assertEquals(false to "Rezepte anzeigen", fragment.apply())

        fragment.toggle("Vegan")
        waitFor { fragment.apply().first }
        assertEquals(true to "Rezepte anzeigen", fragment.apply())

        // No recipe is both vegan and fish: the catalogue says so and apply is withheld.
        fragment.toggle("Fisch")
        waitFor { fragment.apply() == (false to "Keine Rezepte gefunden") }

        fragment.toggle("Fisch")
        waitFor { fragment.chip("Fisch").config.getOrNull(SemanticsProperties.Selected) == false }
        fragment.toggle("Abendessen")
        waitFor { fragment.apply() == (true to "Rezepte anzeigen") }
        fragment.nodes().tagged("recipes_filter_apply").single().click()

        waitFor { navController.currentDestination?.id == R.id.recipesFragment }
        val arguments = navController.currentBackStackEntry!!.arguments!!
        assertEquals(listOf("vegan", "dinner"), arguments.getStringArray("filtered_categories")!!.toList())
    }
}

/** A recipe of the stand-in's catalogue, as its seed call takes it (the discover tests share it). */
internal fun recipe(slug: String, vararg categories: String) =
    """{"slug":"$slug","title":"$slug","banner_url":"https://img.example/$slug.jpg","view_url":"https://web.example/recipes/$slug","categories":[${categories.joinToString(",") { "\"$it\"" }}]}"""
