package unnamed

/**
 * Represents an article.
 */
data class Article(
    val id: String,
    val title: String,
    val bannerUrl: String,
    val locale: String?,
    val viewUrl: String,
)
