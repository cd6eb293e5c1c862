/*
 * A type with a single value: all instances are equal, hash to zero, print as 0 and compare as
 * equal.
 */
package unnamed

import androidx.compose.runtime.Stable

@Stable
class UShortZero : Comparable<UShortZero>
{

    override fun toString(): String = (0xFFFF and 0).toString()
    override fun hashCode(): Int = 0.toShort().hashCode()
    override fun equals(other: Any?): Boolean = other is UShortZero

    override fun compareTo(other: UShortZero): Int = (0 and 0xFFFF).compareTo(0 and 0xFFFF)

}
