package com.garvavia.discover

import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.garvavia.diga.R
import com.garvavia.discover.articles.ArticlesFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.opened
import com.garvavia.testing.tapOn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ArticlesViewModel
import unnamed.FeatureFlag

/**
 * Under the real application, the articles (ArticlesFragment, the discover tab's picks' "Alle anzeigen"): every page
 * of the feed, an article opened in the discover web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ArticlesScreenTest : StandInTestBase() {
    @Test
    fun allPagesOfArticlesAreListedAndATappedOneOpensInTheDiscoverWebView() {
        SignedInPatient(standIn, "articles@example.org")
        // Twelve articles: the feed gives them ten a page. The first is a pick (the "current" feed) too.
        standIn.call("POST", "/stand-in/articles", (1..12).joinToString(",", "[", "]") {
            """{"id":"a$it","title":"Article $it","banner_url":"https://img.example/a$it.jpg","view_url":"https://web.example/articles/a$it"""" +
                (if (it == 1) ""","feeds":["current"]}""" else "}")
        })
        val activity = discoverTab("articles@example.org", FeatureFlag.PicksLearn)
        activity.tapOn("Alle anzeigen")
        val fragment = activity.opened<ArticlesFragment>()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)

        fragment.apply { waitFor { "Article 1" in laidOutTexts() } }
        // The list holds both pages, in the feed's order; it shows them from the first on.
        val listed = ViewModelProvider(fragment)[ArticlesViewModel::class.java].articles
        waitFor { listed.value.size == 12 }
        assertEquals((1..12).map { "a$it" }, listed.value.map { it.id })
        val shown = fragment.laidOutTexts().filter { it.startsWith("Article ") }
        assertEquals((1..shown.size).map { "Article $it" }, shown)

        fragment.nodes().first { it.config.contains(SemanticsActions.OnClick) && "Article 2" in it.all().texts() }.click()
        waitFor { navController.currentDestination?.id == R.id.discoverWebViewFragment }
        val arguments = navController.currentBackStackEntry!!.arguments!!
        assertEquals(listOf("https://web.example/articles/a2", "a2", "article"),
            listOf(arguments.getString("webViewUrl"), arguments.getString("contentId"), arguments.getString("contentType")))
    }
}
