/*
 * Holds a scroll offset in Compose state. updateBounds moves the offset just far enough to bring a
 * target rectangle into view, then clamps it to a maximum derived from the parent dimensions. The
 * maximum is recomputed on every call, but the offset shifts only when the rectangle's left or top
 * edge differs from the last rectangle seen. Saver persists the offset and orientation so the
 * state can be rebuilt after recreation.
 */
package unnamed

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.foundation.gestures.Orientation

class ScrollState internal constructor(
    orientation: Orientation,
    initial: Float,
) {
    private val offset = mutableFloatStateOf(initial)
    private val viewportSize = mutableFloatStateOf(0f)
    private var bounds: FloatRect = FloatRect.ZERO
    var size: IntSize = IntSize.Zero
    private val orientation = mutableStateOf(orientation)

    fun updateBounds(
        orientation: Orientation,
        newBounds: FloatRect,
        parentWidth: Int,
        parentHeight: Int,
    ) {
        // Largest allowed offset
        val maxOffset = (parentHeight - parentWidth).toFloat()
        this.viewportSize.floatValue = maxOffset

        // A change only to the right or bottom edge leaves the offset where it is, though the
        // clamp below still applies.
        if (newBounds.left != this.bounds.left || newBounds.top != this.bounds.top) {
            var newStart = when (orientation) {
                Orientation.Horizontal -> newBounds.left
                Orientation.Vertical -> newBounds.top
            }
            val newEnd = when (orientation) {
                Orientation.Horizontal -> newBounds.right
                Orientation.Vertical -> newBounds.bottom
            }

            val currentOffset = this.offset.floatValue
            // The visible span is taken from parentWidth in both orientations.
            val currentViewport = parentWidth.toFloat()

            val currentOffsetEnd = currentOffset + currentViewport

            // Scroll just enough to bring the new bounds into view
            val diff = when {
                // Aligns the target's end with the viewport's end. For example, with viewport 100,
                // offset 0 and a target from 80 to 150, diff is 50 and the offset becomes 50.
                // Targets wider than the viewport that start before it are also end-aligned.
                newEnd > currentOffsetEnd || (newStart < currentOffset && newEnd - newStart > currentViewport) ->
                    newEnd - currentOffsetEnd

                // A target that fits but starts above the offset is start-aligned: with offset 40
                // and a target from 20 to 60, diff is -20, giving offset 20.
                newStart < currentOffset && newEnd - newStart <= currentViewport ->
                    newStart - currentOffset

                else -> 0f
            }

            this.offset.floatValue = this.offset.floatValue + diff
            this.bounds = newBounds
        }

        // coerceIn throws IllegalArgumentException when maxOffset is negative, that is, when
        // parentWidth exceeds parentHeight.
        this.offset.floatValue = this.offset.floatValue.coerceIn(0f, maxOffset)
    }

    constructor(
        orientation: Orientation,
    ) : this(orientation, 0f)

    constructor() : this(Orientation.Vertical)

    companion object {
        // Saves a list in the form [offset, isVertical]. restore reads the same positions by
        // index, so save and restore must change together.
        val Saver = Saver<ScrollState, Any>(
            save = {
                listOf(
                    it.offset.floatValue,
                    it.orientation.value == Orientation.Vertical
                )
            },
            restore = {
                @Suppress("UNCHECKED_CAST") val list = it as List<*>
                ScrollState(
                    orientation = if (list[1] as Boolean) Orientation.Vertical else Orientation.Horizontal,
                    initial = list[0] as Float
                )
            }
        )
    }
}
