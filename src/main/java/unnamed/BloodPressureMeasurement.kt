/*
 * Models one blood pressure reading: systolic, diastolic and optional pulse values, plus the raw
 * readings they came from. It registers under the blood pressure series id with the given sub-type
 * id.
 */
package unnamed

import java.time.ZonedDateTime

data class BloodPressureMeasurement(override val measurementId: Long, override val subTypeId: Long, val time: String, val createdDate: ZonedDateTime, val referenceDate: ZonedDateTime, val source: ActivitySource, val systolic: MeasurementReading, val diastolic: MeasurementReading, val pulse: MeasurementReading?, val rawMeasurement: Triple<RawMeasurement, RawMeasurement, RawMeasurement?>) : TimestampedEntry(SeriesType.BLOOD_PRESSURE.seriesId, subTypeId) {
    /**
     * The printed name is BloodPressure, not the class name.
     */
    override fun toString() = "BloodPressure(id=$measurementId, subTypeId=$subTypeId, time=$time, createdDate=$createdDate, referenceDate=$referenceDate, source=$source, systolic=$systolic, diastolic=$diastolic, pulse=$pulse, rawMeasurement=$rawMeasurement)"
    /**
     * Time lookups use referenceDate, not createdDate.
     */
    override fun toZonedDateTime() = referenceDate
}
