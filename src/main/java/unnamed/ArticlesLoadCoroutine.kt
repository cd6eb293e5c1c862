/*
 * Suspends while handing the view model's event channel to the fragment's event collector.
 */
package unnamed

import com.garvavia.discover.articles.ArticlesFragment

class ArticlesLoadCoroutine(
    private val fragment: ArticlesFragment,
    private val state: ArticlesViewModel,
) {
    suspend fun invoke() {
        val channel = state.events
        ArticlesFragment.collectEvents(fragment, channel)
    }
}
