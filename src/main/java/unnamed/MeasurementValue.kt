/*
 * Models a measurement reading: blood pressure pairs systolic and diastolic values, and Other
 * holds any single measurement.
 */
package unnamed

sealed class MeasurementValue {
    data class BloodPressure(
        val systolic: GoogleFitMeasurement,
        val diastolic: GoogleFitMeasurement
    ) : MeasurementValue()

    data class Other(
        val measurement: GoogleFitMeasurement
    ) : MeasurementValue()
}
