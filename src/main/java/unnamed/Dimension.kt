/*
 * Sealed pair of size values, a fraction or a dp amount, each a plain holder whose equals,
 * hashCode and toString are written by hand so two holders of the same number compare equal.
 */
package unnamed

sealed interface Dimension {

    class Fraction(val fraction: Float) : Dimension {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Fraction) {
                return false
            }
            // Float.compare treats NaN as equal to NaN and tells 0.0f from -0.0f, which matches
            // the bit-based Float hashCode below.
            return java.lang.Float.compare(fraction, other.fraction) == 0
        }

        override fun hashCode(): Int = fraction.hashCode()

        override fun toString(): String =
            StringBuilders.appendAndClose(StringBuilder("Fraction(fraction="), fraction, ')')
    }

    class Dp(val dp: Float) : Dimension {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Dp) {
                return false
            }
            if (!androidx.compose.ui.unit.Dp.areEqual(dp, other.dp)) {
                return false
            }
            return true
        }

        override fun hashCode(): Int = dp.hashCode()

        override fun toString(): String = "Dp(dp=" + androidx.compose.ui.unit.Dp.format(dp) + ")"
    }
}
