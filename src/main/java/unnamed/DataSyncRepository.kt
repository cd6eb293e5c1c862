package unnamed

import com.garvavia.measurement.model.UpdateMeasurement

/** The measurements of one series to update, as MeasurementIntentFactory hands them on. */
typealias UpdateMeasurements = List<UpdateMeasurement>

interface DataSyncRepository {

    /**
     * Sends an edit of a logged measurement (force skips the backend's consistency check) and
     * answers the measurement as stored.
     */
    suspend fun updateMeasurement(force: Boolean, id: Long, measurement: MeasurementUpdate): RawMeasurement

    /** Saves the measurements staged from Google Fit to the backend. */
    suspend fun saveMeasurements(measurements: List<FitSession>)
}
