/*
 * Holds one logged measurement with its date and value text, its series type and an update log
 * that may be null.
 */
package unnamed

data class MeasurementItem(
    val id: Long,
    val logDate: String,
    val value: String,
    val measurementType: MeasurementSeries,
    val updateLog: UpdateMeasurement3?
)
