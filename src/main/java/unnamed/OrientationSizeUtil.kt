/*
 * Reads one 32-bit half of the packed long in source.endTime, chosen by orientation.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation

object OrientationSizeUtil {
    @JvmStatic
    fun extractOrientedOffset(source: PageSource, orientation: Orientation): Int {
        val j = source.endTime
        // For 0x0000000500000003, Vertical reads the low half and gives 3, while Horizontal reads
        // the high half and gives 5.
        return (if (orientation == Orientation.Vertical) j and 0xFFFFFFFFL else j shr 32).toInt()
    }
}
