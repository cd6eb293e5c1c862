/*
 * Carries a rich notification's optional image, text and action link, plus required action title.
 */
package unnamed

data class RichNotificationUiModel(
    val imageUrl: String?,
    val heading: String?,
    val body: String?,
    val actionUrl: String?,
    val actionTitle: String,
)
