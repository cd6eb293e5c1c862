/*
 * Wraps an Int pixel-format code. Equality and hash depend only on that code. toString names codes
 * 0 to 4, so BitmapConfig(3) prints "F16" while any other code, such as 7, prints "Unknown".
 */
package unnamed

import androidx.compose.runtime.Immutable

/**
 * Pixel format of a bitmap.
 */
@Immutable
class BitmapConfig(@JvmField val value: Int) {

    override fun equals(other: Any?): Boolean {
        return other is BitmapConfig && value == other.value
    }

    override fun hashCode(): Int {
        return Integer.hashCode(value)
    }

    override fun toString(): String {
        return when {
            isSame(value, 0) -> "Argb8888"
            isSame(value, 1) -> "Alpha8"
            isSame(value, 2) -> "Rgb565"
            isSame(value, 3) -> "F16"
            isSame(value, 4) -> "Gpu"
            else -> "Unknown"
        }

    }

    companion object {
        @JvmStatic
        fun isSame(first: Int, second: Int): Boolean {
            return first == second
        }
    }
}
