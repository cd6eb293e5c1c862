/*
 * Groups enabled and disabled container and content colours as Long values.
 */
package unnamed

data class ColorQuad(
    val containerColor: Long,
    val contentColor: Long,
    val disabledContainerColor: Long,
    val disabledContentColor: Long,
)
