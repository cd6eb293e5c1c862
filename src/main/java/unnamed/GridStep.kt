/*
 * Immutable grid step: a float value, a line-drawing flag and an integer label.
 */
package unnamed

data class GridStep(
    val value: Float,
    val drawLine: Boolean,
    val label: Int
)
