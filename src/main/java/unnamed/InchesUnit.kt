/*
 * Singleton inches unit with symbol "in"; equals accepts any InchesUnit, and the hash is a
 * constant.
 */
package unnamed

/**
 * Unit type representing inches.
 */
object InchesUnit : MeasurementUnit("in") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InchesUnit) return false
        return true
    }

    override fun hashCode(): Int = -605577204

    override fun toString(): String = "Inches"
}
