/*
 * Turns measurement values into one flat session list that keeps input order, and a blood pressure
 * value adds its systolic session before its diastolic one. The when has no else branch, so every
 * value yields at least one session.
 */
package unnamed

/**
 * Maps Google Fit [MeasurementValue]s to [FitSession]s; a blood pressure
 * value yields one session per reading.
 */
class FitSessionMapper(
    val zoneProvider: DateTimeHelper
) : MeasurementSessionMapper {

    override suspend fun mapSessions(values: List<MeasurementValue>): List<FitSession> =
        values.map { value ->
            when (value) {
                is MeasurementValue.BloodPressure -> listOf(
                    value.systolic.toSession(),
                    value.diastolic.toSession(),
                )
                is MeasurementValue.Other -> listOf(value.measurement.toSession())
            }
        }.flatten()

    /**
     * The id, unit, value, subtype and external id are copied as they are. Only the date is
     * converted, by parsing referenceDate in the long date-time format.
     */
    fun GoogleFitMeasurement.toSession(): FitSession =
        FitSession(
            source = ActivitySource.GOOGLE_FIT,
            date = zoneProvider.parseZonedDateTime(referenceDate, DateTimeFormat.LongDateTimeFormat.instance),
            unit = unit,
            measurementId = id,
            value = value,
            subTypeId = subTypeId,
            externalId = externalId,
            metadata = EmptyMetadata,
        )
}
