/*
 * A Shape whose outline is a rounded rectangle filling the given size. Its corner radius is read
 * from the drawer's animation progress each time an outline is built.
 */
package unnamed

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class EdgeEffectShape(
    private val offsetState: AnimatedBorderDrawer,
) : Shape {
    /**
     * Two shapes are equal only when they share the very same drawer instance, and hashCode
     * follows that drawer so equal shapes hash alike.
     */
    override fun equals(other: Any?): Boolean = (other as? EdgeEffectShape)?.offsetState === offsetState

    override fun hashCode(): Int = offsetState.hashCode()

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val path = Path()
        // The corner radius shrinks as the animation progresses towards 1.
        val radius =
            with(offsetState.density) {
                (AnimatedBorderDefaults.CornerRadius * (1 - offsetState.animationState.value)).toPx()
            }
        val cornerRadius = CornerRadius(radius)
        val rect = Rect(Offset.Zero, size)
        path.addRoundRect(
            RoundRect(
                left = rect.left,
                top = rect.top,
                right = rect.right,
                bottom = rect.bottom,
                radiusX = cornerRadius.x,
                radiusY = cornerRadius.y,
            ),
        )
        path.close()
        return Outline.Generic(path)
    }
}
