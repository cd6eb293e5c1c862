/*
 * Callback whose kind picks one of two jobs: kind 0 draws a ClippedDrawNode's content into a
 * DrawScope, and any other kind sets a graphics layer's vertical translation from a
 * SwipeOffsetState. The argument and owner are cast to the types that kind expects, so a mismatch
 * throws ClassCastException.
 */
package unnamed

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath

private class GraphicsLayerAction(
    private val kind: Int,
    private val owner: Any
) : Function1<Any?, Unit> {
    override operator fun invoke(any: Any?): Unit {
        when (kind) {
            0 -> {
                val drawScope = any as DrawScope
                val node = owner as ClippedDrawNode
                val path = node.outlinePath
                // Clip the drawing to the outline only when clipping applies and a path exists.
                if (node.clip && node.hasOutline && path != null) {
                    val drawBlock = node.drawBlock
                    drawScope.clipPath(path) {
                        drawBlock(drawScope)
                    }
                } else {
                    node.drawBlock(drawScope)
                }
            }
            else -> {
                val scope = any as GraphicsLayerScope
                // Only the y component is used, so any horizontal offset is ignored.
                scope.translationY = (owner as SwipeOffsetState).offset().y
            }
        }
    }

}
