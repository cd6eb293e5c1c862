/*
 * Maps a Size to an AnimationVector2D, with width as the first component and height as the second.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Size

object PackedToSizeConverter : (Size) -> AnimationVector2D {
    override fun invoke(value: Size): AnimationVector2D {
        val x = value.width
        val y = value.height
        return AnimationVector2D(x, y)
    }

}
