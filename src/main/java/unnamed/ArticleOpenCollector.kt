/*
 * Turns each navigation target collected from a flow into a web-view action for the article
 * fragment's navigator.
 */
package unnamed

import com.garvavia.discover.articles.ArticlesFragment
import kotlinx.coroutines.flow.FlowCollector

class ArticleOpenCollector(private val fragment: ArticlesFragment) : FlowCollector<NavigationTarget2> {
    override suspend fun emit(value: NavigationTarget2) {
        when (value) {
            is NavigationTarget2.NavigateToLearnWebViewScreen -> {
                with(fragment.navigator) {
                    // The action carries the URL, the content id and the content type's string
                    // value, and is passed to analytics.open inside the navigator scope.
                    WebViewFragmentAction(
                        value.url,
                        value.contentId,
                        value.discoverContentType.stringValue
                    ).also { action ->
                        analytics.open(action)
                    }
                }
            }
        }
    }
}
