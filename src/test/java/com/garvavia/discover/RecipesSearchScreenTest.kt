package com.garvavia.discover

import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import com.garvavia.diga.R
import com.garvavia.discover.recipes.search.RecipesSearchFragment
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
import unnamed.ConsentStateHolder
import unnamed.EventLogger2
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.RecipeMapper
import unnamed.RecipeSearchRepository
import unnamed.SearchViewModel
import unnamed.TimberLogger

/** The recipe search (RecipesSearchFragment) on the stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class, qualifiers = "h1600dp")
class RecipesSearchScreenTest {
    private val standIn = BackendStandIn()
    private val patient = SignedInPatient(standIn, "pat@example.org")
    private val searches = mutableListOf<Any?>()

    @After
    fun stop() {
        ScreenGraph.reset()
        standIn.close()
    }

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
        standIn.call("POST", "/stand-in/recipes", listOf(recipe("tofu-bowl", "Tofu bowl"), recipe("salmon", "Baked salmon"),
            recipe("tofu-curry", "Red tofu curry")).joinToString(",", "[", "]"))
        val analytics = object : EventLogger2 {
            override fun track(event: LoggableEvent) = Unit
            override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {
                if (eventName == "Recipes Search Performed") searches += params!!["searchTerm"]
            }
        }
        ScreenGraph.viewModels = mapOf(SearchViewModel::class.java to { _ ->
            SearchViewModel(Dispatchers.IO, TimberLogger(), RecipeSearchRepository(patient.api(), RecipeMapper()), analytics)
        })
        lateinit var navController: androidx.navigation.NavController
        ScreenGraph.injectFragment = { fragment ->
            navController = mainGraphAt(fragment.requireContext(), R.id.discover_navigation_graph)
            (fragment as RecipesSearchFragment).navigator = ConsentStateHolder(navController)
        }
        val activity = Robolectric.buildActivity(MealPlansHostActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = RecipesSearchFragment()
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        // Under three characters nothing is searched.
        fragment.type("to")
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        Thread.sleep(500)
        assertEquals(emptyList<String>(), fragment.found())

        fragment.type("tofu")
        waitFor { fragment.found().toSet() == setOf("Tofu bowl", "Red tofu curry") }
        assertEquals(listOf<Any?>("tofu"), searches)

        fragment.nodes().tagged("recipe_item").single { "Red tofu curry" in it.all().texts() }.click()
        waitFor { navController.currentDestination?.id == R.id.discoverWebViewFragment }
        val arguments = navController.currentBackStackEntry!!.arguments!!
        assertEquals("https://web.example/recipes/tofu-curry", arguments.getString("webViewUrl"))
        assertEquals("recipe", arguments.getString("contentType"))
    }
}
