package unnamed

/**
 * Describes a possible dimension (size) value for a layout measurement.
 */
sealed class Dimension4 {
    /**
     * Dimension that is not defined.
     */
    object Undefined : Dimension4() {
        override fun toString() = "Dimension.Undefined"
    }

    /**
     * Dimension defined in raw pixels.
     *
     * @property px value in pixels.
     */
    class Pixels(val px: Int) : Dimension4() {
        init {
            // Zero and negative values throw IllegalArgumentException, so every Pixels holds a
            // positive size.
            require(px > 0) { "px must be > 0." }
        }

        /**
         * Two Pixels are equal when px matches; hashCode uses the same field.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other is Pixels) {
                if (px == other.px) {
                    return true
                }
            }

            return false
        }

        override fun hashCode() = px.hashCode()

        override fun toString() = px.toString()
    }
}
