/*
 * Opens the recipe search from the recipes screen and types into the shared search bar through its
 * SetText semantics action. A two-letter query must show nothing. A four-letter query must list
 * the titles containing it, regardless of case, and record one search event holding that term.
 * Tapping a result must navigate to the discover web view with that recipe's URL and the recipe
 * type.
 */
package com.garvavia.discover

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.garvavia.diga.R
import com.garvavia.discover.recipes.search.RecipesSearchFragment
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
import com.garvavia.testing.trackedEvents
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Under the real application, the recipe search (RecipesSearchFragment, the recipes' search icon) on the stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class RecipesSearchScreenTest : StandInTestBase() {
    /**
     * Has two String parameters, so a two-argument call resolves to this overload and not to the
     * shared vararg one. Titles here differ from slugs, and every recipe is in lunch.
     */
    private fun recipe(slug: String, title: String) =
        """{"slug":"$slug","title":"$title","banner_url":"https://img.example/$slug.jpg","view_url":"https://web.example/recipes/$slug","categories":["lunch"]}"""

    @OptIn(ExperimentalComposeUiApi::class)
    private fun Fragment.found(): List<String> {
        requireView().composeRoot()!!.measureAndLayoutForTest()
        return nodes().tagged("recipe_item").map { it.all().texts().single() }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun Fragment.type(text: String) {
        requireView().composeRoot()!!.measureAndLayoutForTest()
        nodes().tagged("sharedSearchBar").single().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    @Test
    fun aSearchFromThreeCharactersShowsTheRecipesWhoseTitleHoldsItAndATapOpensOne() {
        SignedInPatient(standIn, "search@example.org")
        // "tofu" matches "Tofu bowl" and "Red tofu curry", so the expected match ignores case;
        // "Baked salmon" must stay out.
        standIn.call("POST", "/stand-in/recipes", listOf(recipe("tofu-bowl", "Tofu bowl"), recipe("salmon", "Baked salmon"),
            recipe("tofu-curry", "Red tofu curry")).joinToString(",", "[", "]"))
        val (activity, categories) = recipesOf("search@example.org")
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // runCatching keeps the wait going while the search icon's node cannot be read yet.
        waitFor { runCatching { categories.nodes().tagged("recipes_search").size == 1 }.getOrDefault(false) }
        categories.nodes().tagged("recipes_search").single().click()
        val fragment = activity.opened<RecipesSearchFragment>()
        waitFor { runCatching { fragment.nodes().tagged("sharedSearchBar").size == 1 }.getOrDefault(false) }

        // Under three characters nothing is searched.
        fragment.type("to")
        // The absence of results cannot be waited for, since the list starts empty. Instead, the
        // main looper is advanced 500 ms and the thread sleeps 500 ms, so delayed work on either
        // clock can run before the assert.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        Thread.sleep(500)
        // The two-letter query must leave the list empty.
        assertEquals(emptyList<String>(), fragment.found())

        fragment.type("tofu")
        waitFor { fragment.found().toSet() == setOf("Tofu bowl", "Red tofu curry") }
        // Re-reads the tracked events on each call and keeps each search event's searchTerm.
        val searches = { trackedEvents().filter { it.first == "Recipes Search Performed" }.map { it.second.getString("searchTerm") } }
        waitFor { searches().isNotEmpty() }
        // Only "tofu" is recorded; the two-letter query sent no search event.
        assertEquals(listOf("tofu"), searches())

        // Opens the recipe whose item holds the title Red tofu curry.
        fragment.nodes().tagged("recipe_item").single { "Red tofu curry" in it.all().texts() }.click()
        waitFor { navController.currentDestination?.id == R.id.discoverWebViewFragment }
        val arguments = navController.currentBackStackEntry!!.arguments!!
        // The URL is built from the tofu-curry slug by the local recipe helper.
        assertEquals("https://web.example/recipes/tofu-curry", arguments.getString("webViewUrl"))
        assertEquals("recipe", arguments.getString("contentType"))
    }
}
