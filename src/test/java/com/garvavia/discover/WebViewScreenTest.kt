/*
 * Runs MainActivity signed in, opens the daily nutrition insights screen and, by emitting an
 * OpenRecipe event through its collector, brings up WebViewFragment with the recipe's title laid
 * out. The WebView's client callbacks are then called directly on Robolectric's shadow. They move
 * the fragment's view model status between LoadingState and Idle, and feed it one sub-resource
 * error and one main-frame error, of which only the second must show the load-error snackbar. The
 * order matters: each later step reads the fragment that the earlier navigation put on top.
 */
package com.garvavia.discover

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.diga.R
import com.garvavia.home.ui.dailyNutritionInsights.DailyNutritionInsightsFragment
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.AppModule
import unnamed.CustomSnackbar
import unnamed.DailyNutritionInsightsCollector
import unnamed.Idle
import unnamed.InsightsEvent
import unnamed.LoadingState
import unnamed.Recipe
import unnamed.SessionPreferences
import unnamed.WebViewFragment

/** WebViewFragment: a recipe the insights open (navigateToRecipe) as a page under its title, in the main screen. */
@RunWith(RobolectricTestRunner::class)
class WebViewScreenTest : StandInTestBase() {
    @Test
    fun aRecipeOpensUnderItsTitleShowsItsLoadingAndFailureAndBackLeaves() {
        SignedInPatient(standIn, "webview@example.org")
        // The application's component, cast to AppModule, gives the auth manager; logging in
        // before MainActivity is built means the activity starts with the session in place.
        val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
        (graph.authManagerProvider.get() as SessionPreferences).login("webview@example.org", "secret")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs pending main-thread work so the nav host is attached before the fragment search
        // below.
        ShadowLooper.idleMainLooper()
        val navHost = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<NavHostFragment>().single()
        val navController: NavController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // A lambda, not a value: every call re-reads the primary navigation fragment, which
        // changes with each navigation, and the !! throws if none is set.
        val screen = { navHost.childFragmentManager.primaryNavigationFragment!! }

        navController.navigate(R.id.navigateToDailyNutritionInsights)
        waitFor { (screen() as? DailyNutritionInsightsFragment)?.view != null }
        val recipe = Recipe("Tofu bowl", "https://web.example/b.png", "https://web.example/recipes/tofu-bowl", "tofu-bowl", null)
        // emit suspends, hence runBlocking; the checks below look for this recipe's title and its
        // third argument, the page address, not the image one.
        runBlocking { DailyNutritionInsightsCollector(screen() as DailyNutritionInsightsFragment).emit(InsightsEvent.OpenRecipe(recipe)) }

        waitFor { (screen() as? WebViewFragment)?.view != null && "Tofu bowl" in screen().laidOutTexts() }
        val fragment = screen() as WebViewFragment
        val webView = shadowOf(fragment.webView)
        assertEquals("https://web.example/recipes/tofu-bowl", webView.lastLoadedUrl)

        // A page on its way is loading (the progress shows over it) until it has loaded. (Not drawn here: the
        // progress' endless animation would keep the test's looper busy.)
        webView.webViewClient.onPageStarted(fragment.webView, "https://web.example/recipes/tofu-bowl", null)
        // Read right after the callback with no looper idling, so the status must change inside
        // onPageStarted itself.
        assertTrue(fragment.viewModel.state.value.status is LoadingState)
        webView.webViewClient.onPageFinished(fragment.webView, "https://web.example/recipes/tofu-bowl")
        assertEquals(Idle, fragment.viewModel.state.value.status)

        // A page that can't be loaded says so; a picture of it that fails does not.
        val request = { mainFrame: Boolean ->
            object : WebResourceRequest {
                override fun getUrl() = android.net.Uri.parse("https://web.example/recipes/tofu-bowl")
                // The only field the two requests differ in.
                override fun isForMainFrame() = mainFrame
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = -2
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        webView.webViewClient.onReceivedError(fragment.webView, request(false), error)
        ShadowLooper.idleMainLooper()
        // After idling, a toast posted for the sub-resource error would be visible here.
        assertTrue(ShadowToast.getLatestToast() == null)
        webView.webViewClient.onReceivedError(fragment.webView, request(true), error)
        val message = activity.getString(R.string.learn_article_load_error)
        // Compared with the string resource rather than fixed text, so the check holds in any
        // locale.
        waitFor { (ShadowToast.getLatestToast() as? CustomSnackbar)?.bodyTextView?.text?.toString() == message }

        // single() fails unless exactly one node carries the tag.
        fragment.nodes().tagged("webview_back").single().click()
        waitFor { navController.currentDestination?.id == R.id.dailyNutritionInsightsFragment }
    }
}
