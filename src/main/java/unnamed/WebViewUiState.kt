/*
 * An immutable pairing of a url and a title, compared by value.
 */
package unnamed

data class WebViewUiState(
    val url: String,
    val title: String
)
