/*
 * Decides where a pager fling settles by returning one of two candidate offsets. A fast positive
 * fling picks offsetToFling and a fast negative one picks currentOffset. Below the speed
 * threshold, the choice uses the fraction of mainAxisSize / visibleSize, the mirroring flag
 * adjusted for layout direction, and a positional threshold.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.abs
import kotlin.math.min

class SnapOffsetLambda(
    private val mainPagerState: ProgressState2,
    private val mainLayoutDirection: LayoutDirection
) : (Float, Float, Float) -> Float
{

    override fun invoke(swipeSpeedWithDampingRatio: Float, currentOffset: Float, offsetToFling: Float): Float
    {
        // Mirroring is taken as given for vertical or left-to-right layouts and is inverted for
        // right-to-left horizontal ones.
        val currentDirection = when {
            mainPagerState.layoutInfo.orientation == Orientation.Vertical -> {
                mainPagerState.isMirrored
            }

            mainLayoutDirection == LayoutDirection.Ltr -> {
                mainPagerState.isMirrored
            }

            else -> {
                !mainPagerState.isMirrored
            }
        }

        val position = when {
            // A zero visible size yields 0 instead of dividing by zero.
            mainPagerState.layoutInfo.visibleSize == 0 -> {
                0f
            }

            else -> {
                mainPagerState.mainAxisSize / mainPagerState.layoutInfo.visibleSize
            }
        }

        // This is the fractional part, which toInt truncates toward zero: 2.7 gives 0.7, and the
        // over-0.5 branch then picks by direction alone.
        val isMirrorDecimal = position - position.toInt()

        // 0: speed below the fling threshold, 1: positive speed, 2: negative speed
        val flingDirection = when {
            abs(swipeSpeedWithDampingRatio) < mainPagerState.density.dpToPx(MinFlingVelocity) -> 0
            swipeSpeedWithDampingRatio > 0f -> 1
            else -> 2
        }

        return when (flingDirection) {
            0 -> {
                when {

                    abs(isMirrorDecimal) > 0.5f -> {
                        if (currentDirection) offsetToFling else currentOffset
                    }

                    when {
                        // If position meets the threshold ratio, direction decides; otherwise the
                        // condition holds when currentOffset is nearer in absolute value. When the
                        // condition is true, currentOffset is returned, and otherwise
                        // offsetToFling.
                        abs(position) >= abs(min(mainPagerState.density.dpToPx(PositionalThreshold), mainPagerState.size / 2f) / mainPagerState.size) -> {
                            currentDirection
                        }

                        else -> {
                            abs(currentOffset) < abs(offsetToFling)
                        }
                    } -> {
                        currentOffset
                    }

                    else -> {
                        offsetToFling
                    }
                }
            }

            1 -> {
                offsetToFling
            }

            2 -> {
                currentOffset
            }

            else -> {
                0f
            }
        }
    }
}
