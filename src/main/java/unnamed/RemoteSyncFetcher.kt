/*
 * Loads pages of articles from the "all" feed, passing the paging key as the cursor and returning
 * the response's next key. startCursor is always null, so no earlier page is offered.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException

internal class RemoteSyncFetcher(private val client: CourseRepository) :
  PagingSource<String, Article>() {

  override val isRefreshable: Boolean = true

  override fun setInvalidator(invalidator: InvalidationListener) = Unit

  override suspend fun load(params: LoadKey<String>): LoadResult<String, Article> =
    try {
      val response = client.fetchArticles(feed = "all", cursor = params.key)
      LoadResult.PageResult(
        startCursor = null,
        nextCursor = response.nextKey,
        data    = response.articles,
      )
    } catch (e: CancellationException) {
      // Cancellation is rethrown so the coroutine still stops, rather than being reported as a
      // load error.
      throw e
    } catch (t: Throwable) {
      // Any other Throwable from the fetch becomes an error result instead of propagating.
      LoadResult.ErrorResult(t)
    }
}
