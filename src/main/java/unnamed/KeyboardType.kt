/*
 * Wraps a keyboard kind code whose toString names codes 0 to 9 and prints "Invalid" for any other
 * value.
 */
package unnamed

import androidx.compose.runtime.Immutable

@Immutable
@JvmInline
value class KeyboardType(val value: Int) {
    override fun toString(): String {
        return when (value) {
            0 -> "Unspecified"
            1 -> "Text"
            2 -> "Ascii"
            3 -> "Number"
            4 -> "Phone"
            5 -> "Uri"
            6 -> "Email"
            7 -> "Password"
            8 -> "NumberPassword"
            9 -> "Decimal"
            else -> "Invalid"
        }
    }
}
