/*
 * Walks the discover tab's recipes path in the real application. It seeds three recipes and turns
 * on the Recipes toggle directly in data storage. It opens the main screen on the Discover tab,
 * taps the recipes entry and expects the categorised recipes. It then opens the Vegan category's
 * "all" and expects exactly its two recipes. Last, it taps a recipe and expects its page. Each
 * step checks the navigation controller's destination and waits with a 30_000 limit.
 */
package com.garvavia.discover

import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.diga.R
import com.garvavia.discover.recipes.home.CategorizedRecipesFragment
import com.garvavia.discover.recipes.result.RecipesFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.testing.shownScreen
import com.garvavia.testing.signedInMainScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AppModule
import unnamed.FeatureFlag
import unnamed.FeatureToggleList

/**
 * Under the real application, the discover tab's recipes entry opens the stand-in's recipes by category, a
 * category's "all" its recipes, and a recipe its page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class RecipesGraphTest : StandInTestBase() {
    @Test
    fun theDiscoverTabsRecipesOpenByCategoryAndACategorysAllOpensItsRecipes() {
        // Typed as MyApplication so its generated component can be reached for data storage.
        val context = ApplicationProvider.getApplicationContext<MyApplication>()
        SignedInPatient(standIn, "recipes@example.org")
        // Vegan holds porridge and lentils; salmon has neither vegan nor breakfast.
        standIn.call("POST", "/stand-in/recipes", listOf(recipe("porridge", "breakfast", "vegan"), recipe("salmon", "fish", "dinner"),
            recipe("lentils", "vegan", "dinner")).joinToString(",", "[", "]"))
        // The toggle is written before the main screen is started, rather than passed as a flag as
        // the other discover tests do.
        FeatureToggleList((context.generatedComponent() as AppModule).dataStorageProvider.get()).setToggle(FeatureFlag.Recipes.key, true)
        val activity = signedInMainScreen("recipes@example.org", BottomMenuSelection.Discover)
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        val recipes = context.getString(R.string.learn_allrecipes_nav_title)
        val tab = activity.shownScreen() as DiscoverFragment
        // Waits until the recipes entry's localised label is laid out on the tab.
        awaitUntil(30_000) { recipes in tab.laidOutTexts() }

        // Takes the first clickable node whose subtree holds the recipes label.
        tab.nodes().first { SemanticsActions.OnClick in it.config && recipes in it.all().texts() }.click()
        awaitUntil(30_000) { activity.shownScreen() is CategorizedRecipesFragment }
        assertEquals(R.id.categorizedRecipesFragment, navController.currentDestination?.id)
        val categories = activity.shownScreen() as CategorizedRecipesFragment
        awaitUntil(30_000) { "Vegan" in categories.laidOutTexts() }

        // Picks the category whose first text is Vegan, then the single "all" node inside that
        // category's subtree.
        categories.nodes().tagged("recipe_category").single { it.all().texts().first() == "Vegan" }
            .all().tagged("recipe_category_all").single().click()
        awaitUntil(30_000) { activity.shownScreen() is RecipesFragment }
        assertEquals(R.id.recipesFragment, navController.currentDestination?.id)
        val results = activity.shownScreen() as RecipesFragment
        // Each result item holds one text, the title, which the shared helper makes equal to the
        // slug.
        fun found() = results.laidOutTexts().let { results.nodes().tagged("recipe_item").map { item -> item.all().texts().single() } }
        awaitUntil(30_000) { found().size == 2 }
        // Compared as a set, so the order of the two results is not checked.
        assertEquals(setOf("porridge", "lentils"), found().toSet())

        // A recipe opens as its page.
        results.nodes().tagged("recipe_item").first().click()
        // Tapping the first result must lead to the discover web view.
        awaitUntil(30_000) { navController.currentDestination?.id == R.id.discoverWebViewFragment }
        assertEquals(R.id.discoverWebViewFragment, navController.currentDestination?.id)
    }
}
