/*
 * Immutable view state that wraps one ArticleList, with data-class equality.
 */
package unnamed

data class ArticlesViewState(
    val articles: ArticleList,
)
