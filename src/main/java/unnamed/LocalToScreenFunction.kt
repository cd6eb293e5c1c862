/*
 * Fills a matrix with the local-to-screen transform of the input node's layout coordinates. The
 * matrix is left untouched when the coordinates are missing or detached.
 */
package unnamed

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.layout.LayoutCoordinates

class LocalToScreenFunction(
    val inputNode: TextInputModifier
) : (Matrix) -> Unit {
    override fun invoke(localToScreen: Matrix) {
        val coordinates: LayoutCoordinates? = inputNode.layoutCoordinates.value
        coordinates?.takeIf { it.isAttached }?.transformToScreen(localToScreen)
    }
}
