/*
 * Holds ripple alpha for each interaction state: dragged, focused, hovered and pressed.
 */
package unnamed

data class RippleAlpha(
    val draggedAlpha: Float,
    val focusedAlpha: Float,
    val hoveredAlpha: Float,
    val pressedAlpha: Float
)
