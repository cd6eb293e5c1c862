package unnamed

import com.garvavia.discover.articles.ArticlesFragment

class ArticlesLoadCoroutine(
    private val fragment: ArticlesFragment,
    private val state: MeasurementLogViewModel,
) {
    /**
     * Hands the view model's event channel to the fragment's article observer.
     */
    suspend fun invoke() {
        val channel = state.eventChannel
        ArticlesFragment.observeArticles(fragment, channel)
    }
}
