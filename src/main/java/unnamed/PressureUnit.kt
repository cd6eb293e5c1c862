/*
 * Pressure unit under the blood-pressure series that passes its symbol twice to the base class;
 * any two instances compare equal.
 */
package unnamed

class PressureUnit(symbol: String) : UnitOfMeasure(symbol, MeasurementSeries.BLOOD_PRESSURE.seriesId, symbol) {

    companion object {
        val KILOPASCAL = PressureUnit(symbol = "kPa")
    }

    /**
     * Only the type is checked, so units with different symbols are still equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PressureUnit) return false

        return true
    }

    override fun hashCode(): Int {
        return -1909386719
    }

    /**
     * The text is fixed whatever the symbol.
     */
    override fun toString(): String = "Kilopascal"
}
