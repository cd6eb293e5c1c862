package com.garvavia.discover

import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import com.garvavia.diga.R
import com.garvavia.discover.articles.ArticlesFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.mainGraphAt
import com.garvavia.settings.ScreenHost.nodes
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
import unnamed.ArticlesViewModel
import unnamed.BaseActivity
import unnamed.LoadingHolder
import unnamed.TimberLogger
import unnamed.ToastPresenter

/** The articles of the discover tab (ArticlesFragment): every page of the feed, an article opened in the discover web view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class ArticlesScreenTest {
    private val standIn = BackendStandIn()
    private val patient = SignedInPatient(standIn, "articles@example.org")

    @After
    fun stop() {
        ScreenGraph.reset()
        standIn.close()
    }

    @Test
    fun allPagesOfArticlesAreListedAndATappedOneOpensInTheDiscoverWebView() {
        // Twelve articles: the feed gives them ten a page.
        standIn.call("POST", "/stand-in/articles", (1..12).joinToString(",", "[", "]") {
            """{"id":"a$it","title":"Article $it","banner_url":"https://img.example/a$it.jpg","view_url":"https://web.example/articles/a$it"}"""
        })
        ScreenGraph.viewModels = mapOf(ArticlesViewModel::class.java to { _ ->
            ArticlesViewModel(patient.api(), Dispatchers.Unconfined, TimberLogger())
        })
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val navController = mainGraphAt(activity, R.id.discover_navigation_graph).apply { navigate(R.id.to_articlesFragment) }
        ScreenGraph.injectFragment = {
            (it as ArticlesFragment).apply {
                viewModelFactory = LoadingHolder(navController)
                viewModel = ToastPresenter(activity)
            }
        }
        val container = FrameLayout(activity).apply { this.id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = ArticlesFragment()
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        fragment.apply { waitFor { "Article 1" in laidOutTexts() } }
        // The list holds both pages, in the feed's order; it shows them from the first on.
        val listed = ViewModelProvider(fragment)[ArticlesViewModel::class.java].articles.value
        assertEquals((1..12).map { "a$it" }, listed.map { it.id })
        val shown = fragment.laidOutTexts().filter { it.startsWith("Article ") }
        assertEquals((1..shown.size).map { "Article $it" }, shown)

        fragment.nodes().first { it.config.contains(SemanticsActions.OnClick) && "Article 2" in it.all().texts() }.click()
        waitFor { navController.currentDestination?.id == R.id.discoverWebViewFragment }
        val arguments = navController.currentBackStackEntry!!.arguments!!
        assertEquals(listOf("https://web.example/articles/a2", "a2", "article"),
            listOf(arguments.getString("webViewUrl"), arguments.getString("contentId"), arguments.getString("contentType")))
    }

    class HostActivity : BaseActivity()
}
