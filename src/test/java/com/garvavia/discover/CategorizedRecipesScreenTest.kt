package com.garvavia.discover

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.composeRoot
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Under the real application, the recipes by category (CategorizedRecipesFragment, the discover tab's recipes entry) on the stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class CategorizedRecipesScreenTest : StandInTestBase() {
    /**
     * measureAndLayoutForTest is experimental Compose UI API, so it needs this opt-in.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun Fragment.sections(): Map<String, List<String>> {
        // Forces a measure and layout pass, so the semantics nodes read next match the latest
        // composition and not an older frame.
        requireView().composeRoot()!!.measureAndLayoutForTest()
        // Each section is keyed by its first text, its heading, and maps to the single text of
        // each tagged item. Sections with the same heading would collapse into one key.
        return nodes().tagged("recipe_category").associate { section ->
            section.all().texts().first() to section.all().tagged("recipe_item").map { it.all().texts().single() }
        }
    }

    @Test
    fun eachCategoryWithRecipesShowsThemAndItsAllOpensTheCategorysRecipes() {
        SignedInPatient(standIn, "categories@example.org")
        // Porridge is breakfast and vegan, salmon is fish and dinner, and lentils are vegan and
        // dinner. That makes Frühstück hold one recipe and Abendessen and Vegan hold two each.
        standIn.call("POST", "/stand-in/recipes", listOf(recipe("porridge", "breakfast", "vegan"), recipe("salmon", "fish", "dinner"),
            recipe("lentils", "vegan", "dinner")).joinToString(",", "[", "]"))
        val (activity, fragment) = recipesOf("categories@example.org")
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)

        // The first five categories (breakfast, lunch, dinner, vegetarian, vegan): lunch and vegetarian have no recipe.
        waitFor { fragment.sections().keys.containsAll(listOf("Frühstück", "Abendessen", "Vegan")) }
        val sections = fragment.sections()
        assertEquals(listOf("porridge"), sections["Frühstück"])
        // Compared as sets, so the order of recipes inside a section is not checked.
        assertEquals(setOf("salmon", "lentils"), sections["Abendessen"]!!.toSet())
        assertEquals(setOf("porridge", "lentils"), sections["Vegan"]!!.toSet())

        // single fails unless there is exactly one Vegan section holding exactly one "all" link.
        fragment.nodes().tagged("recipe_category").single { it.all().texts().first() == "Vegan" }.all().tagged("recipe_category_all").single().click()
        waitFor { navController.currentDestination?.id == R.id.recipesFragment }
        // The argument carries the category key "vegan", not the shown heading "Vegan".
        assertEquals(listOf("vegan"), navController.currentBackStackEntry!!.arguments!!.getStringArray("filtered_categories")!!.toList())
    }
}
