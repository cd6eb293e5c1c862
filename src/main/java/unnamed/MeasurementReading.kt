package unnamed

/** One reading of a blood pressure entry (systolic, diastolic or pulse): its measurement id, sub-type and value. */
data class MeasurementReading(val id: Long, val typeId: Long, val value: String)
