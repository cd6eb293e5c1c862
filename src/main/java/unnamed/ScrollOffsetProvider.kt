/*
 * Computes a float from the current item's packed offset and the layout's packed size, and returns
 * 0f while scope has no layout info. It takes the offset half that matches the item's orientation,
 * then subtracts the axisFloat value of the size for scope's orientation, then subtracts one more.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.gestures.Orientation

class ScrollOffsetProvider(
    val scope: CarouselState
) : Lambda<Float>(0), Function0<Float> {
    override fun invoke(): Float {
        val layoutInfo = scope.layoutInfo()
        return if (layoutInfo == null) {
            0f
        } else {
            val itemInfo = scope.kind.current().kind as ItemLayoutInfo
            // The offset packs both axes into one long: x in the high half, y in the low half
            val offset = when (itemInfo.getOrientation()) {
                // Masking keeps the low 32 bits and toInt restores their sign, so a negative y
                // stays negative.
                Orientation.Vertical -> itemInfo.getOffset() and 0xFFFFFFFFL
                Orientation.Horizontal -> itemInfo.getOffset() shr 32
            }.toInt()
            val size = layoutInfo.size()
            val distanceFromStart = offset - OrientationKt.axisFloat(
                Size3.of(
                    (size shr 32).toInt(),
                    (size and 0xFFFFFFFFL).toInt()
                ),
                scope.orientation()
            )
            // Example: an offset of 120 and an axis value of 100 give 120 - 100 - 1 = 19f.
            distanceFromStart - 1.0f
        }
    }
}
