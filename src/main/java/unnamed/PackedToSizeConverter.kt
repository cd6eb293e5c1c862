package unnamed

import androidx.compose.animation.core.AnimationVector2D as Vector2
import androidx.compose.ui.geometry.Size as SizeValue

object PackedToSizeConverter : (SizeValue) -> Vector2 {
    /**
     * Width maps to the vector's x and height maps to its y.
     */
    override fun invoke(value: SizeValue): Vector2 {
        val x = value.width
        val y = value.height
        return Vector2(x, y)
    }

}
