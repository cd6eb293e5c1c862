/*
 * Wraps two Dp coordinates packed into one Long as float bits, the first in the high 32 bits and
 * the second in the low 32. Equality and hashing compare only the raw packed bits.
 */
package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
class DpOffset(val packedValue: Long) {

    override fun equals(other: Any?): Boolean {
        return if (other is DpOffset) {
            val otherValue = other.packedValue
            packedValue == otherValue
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return java.lang.Long.hashCode(packedValue)
    }

    override fun toString(): String {
        return DpOffset.toString(packedValue)
    }

    companion object {
        fun toString(value: Long): String {
            // One reserved packed value prints as DpOffset.Unspecified rather than being unpacked
            // into a pair.
            return if (value != 9205357640488583168L) {
                "(" + Dp.format(Float.fromBits((value shr 32).toInt())) + ", " +
                    Dp.format(Float.fromBits((value and 0xffffffffL).toInt())) + ")"
            } else {
                "DpOffset.Unspecified"
            }
        }
    }
}
