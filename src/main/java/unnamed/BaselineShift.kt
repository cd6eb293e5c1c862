/*
 * Holds one float multiplier as a value whose equality and hash follow the float's total ordering
 * rather than ==.
 */
package unnamed

import androidx.compose.runtime.Immutable

@Immutable
class BaselineShift(
    val multiplier: Float,
) {
    override fun equals(other: Any?): Boolean {
        // compareTo treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
        // Float.hashCode, so equal objects always hash alike.
        return other is BaselineShift && multiplier.compareTo(other.multiplier) == 0
    }

    override fun hashCode(): Int {
        return multiplier.hashCode()
    }

    override fun toString(): String {
        return "BaselineShift(multiplier=$multiplier)"
    }
}
