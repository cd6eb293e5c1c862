/*
 * Reaches the recipes result screen through the recipes filter and checks it against a seeded
 * catalogue. Only recipes carrying every selected category are listed, and the filter reopens with
 * that selection. A second test seeds 25 dessert recipes and scrolls page by page until the third
 * page appears. The helpers lay out the compose content before reading nodes, and they re-query
 * nodes each time rather than keeping them between waits.
 */
package com.garvavia.discover

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.garvavia.diga.R
import com.garvavia.discover.recipes.filter.RecipesFilterFragment
import com.garvavia.discover.recipes.result.RecipesFragment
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Under the real application, the recipes of a selection of categories (RecipesFragment), as the recipes filter opens
 * them, on the stand-in's catalogue.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class RecipesResultScreenTest : StandInTestBase() {
    /**
     * Lays out, then returns the single text of each recipe_item in list order.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun Fragment.found(): List<String> {
        requireView().composeRoot()!!.measureAndLayoutForTest()
        return nodes().tagged("recipe_item").map { it.all().texts().single() }
    }

    /**
     * Clicks the one node with the tag, and with the text when one is given.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun Fragment.tapTagged(tag: String, text: String? = null) {
        // Queries afresh on each call: a missing view or root gives null through runCatching, and
        // singleOrNull also gives null for zero matches or several.
        fun target() = runCatching {
            requireView().composeRoot()!!.measureAndLayoutForTest()
            nodes().tagged(tag).singleOrNull { text == null || text in it.all().texts() }
        }.getOrNull()
        // Waits until exactly one match exists, then clicks a freshly found node rather than one
        // kept from the wait.
        waitFor { target() != null }
        target()!!.click()
    }

    /**
     * True only when the chip exists and is marked Selected; any failure to find it counts as not
     * chosen.
     */
    private fun Fragment.chosen(category: String) = runCatching {
        nodes().tagged("recipe_filter").single { category in it.all().texts() }.config.getOrNull(SemanticsProperties.Selected) == true
    }.getOrDefault(false)

    @Test
    fun theRecipesCarryingEverySelectedCategoryAndTheFilterOpensWithThem() {
        SignedInPatient(standIn, "results@example.org")
        // Vegan and dinner together match lentils and bean-stew; tofu-bowl is lunch and salmon is
        // fish.
        standIn.call("POST", "/stand-in/recipes", listOf(recipe("tofu-bowl", "vegan", "lunch"), recipe("salmon", "fish", "dinner"),
            recipe("lentils", "vegan", "dinner"), recipe("bean-stew", "vegan", "dinner")).joinToString(",", "[", "]"))
        // recipesOf gives the activity together with the recipes screen the filter is opened from.
        val (activity, categories) = recipesOf("results@example.org")
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // The selection vegan and dinner, applied in the filter.
        categories.tapTagged("toolbar_icon")
        val filter = activity.opened<RecipesFilterFragment>()
        // Each chip must show as selected before the next is tapped.
        for (category in listOf("Vegan", "Abendessen")) {
            filter.tapTagged("recipe_filter", category)
            waitFor { filter.chosen(category) }
        }
        // Apply only becomes enabled once the catalogue reports recipes for the selection.
        waitFor { runCatching { SemanticsProperties.Disabled !in filter.nodes().tagged("recipes_filter_apply").single().config }.getOrDefault(false) }
        filter.tapTagged("recipes_filter_apply")
        val fragment = activity.opened<RecipesFragment>()

        // Compared as a set, so the listing order is not checked.
        waitFor { fragment.found().toSet() == setOf("lentils", "bean-stew") }

        // The result's toolbar icon leads back to the filter, which must receive the same
        // categories in the same order.
        fragment.nodes().tagged("toolbar_icon").single().click()
        waitFor { navController.currentDestination?.id == R.id.recipesFilterFragment }
        assertEquals(listOf("vegan", "dinner"), navController.currentBackStackEntry!!.arguments!!.getStringArray("filtered_categories")!!.toList())
    }

    @Test
    fun scrolledToTheLastRecipeOfAPageTheNextPageFollows() {
        SignedInPatient(standIn, "pages@example.org")
        // 25 recipes, cake-1 to cake-25, all dessert.
        standIn.call("POST", "/stand-in/recipes", (1..25).joinToString(",", "[", "]") { recipe("cake-$it", "dessert") })
        val (activity, categories) = recipesOf("pages@example.org")
        categories.tapTagged("toolbar_icon")
        val filter = activity.opened<RecipesFilterFragment>()
        filter.tapTagged("recipe_filter", "Dessert")
        waitFor { filter.chosen("Dessert") }
        waitFor { runCatching { SemanticsProperties.Disabled !in filter.nodes().tagged("recipes_filter_apply").single().config }.getOrDefault(false) }
        filter.tapTagged("recipes_filter_apply")
        val fragment = activity.opened<RecipesFragment>()
        // The first page has arrived once cake-1 is shown.
        waitFor { "cake-1" in fragment.found() }

        // Pages hold ten recipes; scrolled on to the last one shown, page after page follows.
        waitFor {
            // Takes the highest number shown; with pages of ten, the first pass sees cake-10 and
            // scrolls to index 9, the last item shown. The passes load 11 to 20, then 21 to 25.
            val last = fragment.found().maxOf { it.removePrefix("cake-").toInt() }
            // The index is the number minus one because cake-n is expected at position n - 1 in
            // the list.
            fragment.nodes().first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!.invoke(last - 1)
            "cake-21" in fragment.found()
        }
    }
}
