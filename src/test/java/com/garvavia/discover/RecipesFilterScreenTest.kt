/*
 * Opens the recipes filter from the recipes screen's toolbar icon and toggles category chips. It
 * reads the apply button's enabled state and label after each change. The seeded catalogue decides
 * whether a selection has recipes: an empty selection, or one that no recipe matches, must disable
 * the button. Applying a matching selection must navigate to the recipes result with the chosen
 * categories in the order they were picked.
 */
package com.garvavia.discover

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.garvavia.diga.R
import com.garvavia.discover.recipes.filter.RecipesFilterFragment
import com.garvavia.discover.recipes.home.CategorizedRecipesFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.composeRoot
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.opened
import com.garvavia.testing.tapOn
import com.garvavia.testing.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.FeatureFlag

/**
 * Under the real application, the recipes filter (RecipesFilterFragment, from the recipes' toolbar filter icon) asks the
 * stand-in's catalogue whether a selection has recipes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class RecipesFilterScreenTest : StandInTestBase() {
    /**
     * Returns the apply button's state as a pair: enabled when the Disabled property is absent,
     * and its single text. Called with no lambda, so it resolves to this member rather than the
     * standard apply. It lays out first so the node reflects the latest state.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun Fragment.apply(): Pair<Boolean, String> {
        requireView().composeRoot()!!.measureAndLayoutForTest()
        // single() throws if the button is missing or repeated; callers inside waitFor wrap it in
        // runCatching.
        val button = nodes().tagged("recipes_filter_apply").single()
        return (SemanticsProperties.Disabled !in button.config) to button.all().texts().single()
    }

    /**
     * Finds a chip by its visible text; a title matching several chips makes single() throw.
     */
    private fun Fragment.chip(title: String) = nodes().tagged("recipe_filter").single { title in it.all().texts() }

    private fun Fragment.toggle(title: String) = chip(title).click()

    @Test
    fun applyIsOfferedOnlyForASelectionWithRecipesAndOpensThoseRecipes() {
        SignedInPatient(standIn, "filter@example.org")
        // Catalogue: tofu-bowl is vegan and lunch, salmon is fish and dinner, lentils are vegan
        // and dinner.
        standIn.call("POST", "/stand-in/recipes", listOf(recipe("tofu-bowl", "vegan", "lunch"),
            recipe("salmon", "fish", "dinner"), recipe("lentils", "vegan", "dinner")).joinToString(",", "[", "]"))
        val activity = discoverTab("filter@example.org", FeatureFlag.Recipes)
        activity.tapOn(ApplicationProvider.getApplicationContext<Context>().getString(R.string.learn_allrecipes_nav_title))
        val recipes = activity.opened<CategorizedRecipesFragment>()
        // runCatching keeps the wait going while the compose nodes cannot be read yet.
        awaitUntil { runCatching { recipes.nodes().tagged("toolbar_icon").size == 1 }.getOrDefault(false) }
        recipes.nodes().tagged("toolbar_icon").single().click()
        val fragment = activity.opened<RecipesFilterFragment>()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)

        // Waits until the apply button can be read and all 16 chips are there; 16 is more than the
        // five categories seeded.
        waitFor { runCatching { fragment.apply() }.isSuccess && fragment.nodes().tagged("recipe_filter").size == 16 }
        // Nothing selected: nothing to apply.
        assertEquals(false to "Rezepte anzeigen", fragment.apply())

        // Vegan alone matches tofu-bowl and lentils, so apply becomes enabled.
        fragment.toggle("Vegan")
        waitFor { fragment.apply().first }
        assertEquals(true to "Rezepte anzeigen", fragment.apply())

        // No recipe is both vegan and fish: the catalogue says so and apply is withheld.
        fragment.toggle("Fisch")
        // Vegan together with fish matches nothing, so the label switches and apply is disabled.
        waitFor { fragment.apply() == (false to "Keine Rezepte gefunden") }

        // Fish is deselected and confirmed before the next toggle, so Abendessen is combined with
        // Vegan only.
        fragment.toggle("Fisch")
        waitFor { fragment.chip("Fisch").config.getOrNull(SemanticsProperties.Selected) == false }
        // Vegan and dinner match lentils alone, which is enough to enable apply.
        fragment.toggle("Abendessen")
        waitFor { fragment.apply() == (true to "Rezepte anzeigen") }
        fragment.nodes().tagged("recipes_filter_apply").single().click()

        waitFor { navController.currentDestination?.id == R.id.recipesFragment }
        val arguments = navController.currentBackStackEntry!!.arguments!!
        // The categories arrive as lowercase keys in the order they were chosen.
        assertEquals(listOf("vegan", "dinner"), arguments.getStringArray("filtered_categories")!!.toList())
    }
}

/** A recipe of the stand-in's catalogue, as its seed call takes it (the discover tests share it). */
internal fun recipe(slug: String, vararg categories: String) =
    """{"slug":"$slug","title":"$slug","banner_url":"https://img.example/$slug.jpg","view_url":"https://web.example/recipes/$slug","categories":[${categories.joinToString(",") { "\"$it\"" }}]}"""
