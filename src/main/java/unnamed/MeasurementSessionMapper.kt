package unnamed

/** Turns Google Fit measurement values into the measurements staged for upload. */
interface MeasurementSessionMapper {
    suspend fun mapSessions(values: List<MeasurementValue>): List<FitSession>
}
