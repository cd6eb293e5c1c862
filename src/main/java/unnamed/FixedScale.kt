/*
 * ContentScale that keeps content at its own size: it returns a factor of 1 on both axes whatever
 * the source and destination sizes are.
 */
package unnamed

import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.geometry.Size

class FixedScale : ContentScale {
    private val value = 1.0f

    override fun computeScaleFactor(srcSize: Size, dstSize: Size): ScaleFactor {
        return ScaleFactor(value, value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FixedScale) {
            return false
        }
        // value is always 1f, so any two FixedScale instances compare equal and share a hash code.
        return value.compareTo(other.value) == 0
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "FixedScale(value=$value)"
    }
}
