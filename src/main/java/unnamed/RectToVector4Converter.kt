/*
 * Maps a Rect to a four-component vector in the order left, top, right, bottom.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.geometry.Rect

object RectToVector4Converter : (Rect) -> AnimationVector4D {
    override fun invoke(r: Rect): AnimationVector4D =
        AnimationVector4D(r.left, r.top, r.right, r.bottom)
}
