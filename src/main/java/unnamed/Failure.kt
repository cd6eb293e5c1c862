/*
 * A failure marker with an optional message resource and a retry flag that defaults to true.
 */
package unnamed

data class Failure(
    val message: StringResource? = null,
    val showRetry: Boolean = true
) : Marker
