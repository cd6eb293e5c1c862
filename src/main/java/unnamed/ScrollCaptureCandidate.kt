/*
 * Holds a semantics node with its depth, window viewport bounds and layout coordinates. toString
 * lists all four, while equality stays identity-based because this is not a data class.
 */
package unnamed

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.unit.IntRect

class ScrollCaptureCandidate(
    val node: SemanticsNode,
    val depth: Int,
    val viewportBoundsInWindow: IntRect,
    val coordinates: LayoutCoordinates
) {
    override fun toString(): String =
        "ScrollCaptureCandidate(node=" + node + ", depth=" + depth + ", viewportBoundsInWindow=" +
            viewportBoundsInWindow + ", coordinates=" + coordinates + ")"
}
