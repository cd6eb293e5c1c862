package unnamed

import androidx.compose.animation.core.AnimationVector4D as Vector4
import androidx.compose.ui.geometry.Rect as Rect4

object RectToVector4Converter : (Rect4) -> Vector4 {
    /**
     * Writes left, top, right and bottom into x, y, z and w, in that order.
     */
    override fun invoke(r: Rect4): Vector4 =
        Vector4(r.left, r.top, r.right, r.bottom)
}
