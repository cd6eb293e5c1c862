/*
 * A Float dp wrapper; NaN prints as Dp.Unspecified, ordering follows Float.
 */
package unnamed

@JvmInline
value class Dp(val value: Float) : Comparable<Dp> {
    override fun compareTo(other: Dp): Int = value.compareTo(other.value)

    override fun toString(): String = if (value.isNaN()) "Dp.Unspecified" else "$value.dp"
}
