/*
 * Turns an anchor rectangle and a window rectangle into a TransformOrigin and writes it to
 * resultState. Both axes use the same rule: an anchor wholly before the window gives 0, one wholly
 * past its far edge gives 1, and otherwise the result is the midpoint of their overlap as a
 * fraction of the window's size.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntRect

class OffsetCalculator(
    private val resultState: MutableState<TransformOrigin>,
) : (IntRect, IntRect) -> Unit {

    override fun invoke(anchorBounds: IntRect, windowBounds: IntRect) {
        val xOffset =
            if (
                windowBounds.left < anchorBounds.right
            ) {
                when {
                    windowBounds.right <= anchorBounds.left -> {
                        1F
                    }

                    windowBounds.width != 0 -> {
                        // Example: window left 0, width 100; anchor 80 to 160 gives max 80 and min
                        // 100, so the midpoint is 90 and the result is 0.9. The halving is integer
                        // division, so an odd sum is truncated.
                        val max = maxOf(anchorBounds.left, windowBounds.left)
                        val min = minOf(anchorBounds.right, windowBounds.right)
                        (((max + min) / 2 - windowBounds.left).toFloat() / windowBounds.width.toFloat())
                    }

                    else -> {
                        // A zero-width window gives 0 rather than dividing by zero.
                        0F
                    }
                }
            } else {
                0F
            }

        val yOffset =
            if (
                windowBounds.top < anchorBounds.bottom
            ) {
                when {
                    windowBounds.bottom <= anchorBounds.top -> {
                        1F
                    }

                    windowBounds.height != 0 -> {
                        val max = maxOf(anchorBounds.top, windowBounds.top)
                        val min = minOf(anchorBounds.bottom, windowBounds.bottom)
                        (((max + min) / 2 - windowBounds.top).toFloat() / windowBounds.height.toFloat())
                    }

                    else -> {
                        0F
                    }
                }
            } else {
                0F
            }

        resultState.value =
            TransformOrigin(xOffset, yOffset)
    }
}
