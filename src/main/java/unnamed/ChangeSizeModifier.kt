/*
 * Holds the settings for an animated size change: alignment, a function from one IntSize to
 * another, an animation spec and a clip flag.
 */
package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntSize

data class ChangeSizeModifier(
    val alignment: Alignment,
    val size: (IntSize) -> IntSize,
    val animationSpec: FiniteAnimationSpec<IntSize>,
    val clip: Boolean = true
) {
    /**
     * Prints under the name ChangeSize rather than the class name.
     */
    override fun toString(): String =
        "ChangeSize(alignment=$alignment, size=$size, animationSpec=$animationSpec, clip=$clip)"
}
