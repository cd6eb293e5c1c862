/*
 * Singleton blood-pressure unit labelled mmHg, equal only to itself by type, with a fixed hash
 * code and name.
 */
package unnamed

object MillimetersOfMercuryUnit : UnitOfMeasure("mmHg", MeasurementSeries.BLOOD_PRESSURE.seriesId, "mmHg") {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is MillimetersOfMercuryUnit
    }

    override fun hashCode() = 170344825

    override fun toString() = "MillimetersOfMercury"
}
