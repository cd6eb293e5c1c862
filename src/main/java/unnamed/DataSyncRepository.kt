package unnamed

import com.garvavia.measurement.model.UpdateMeasurement

/** The measurements of one series to update, as MeasurementIntentFactory hands them on. */
typealias UpdateMeasurements = List<UpdateMeasurement>

interface DataSyncRepository {

    /**
     * upload and sync return Any?, so callers must check the result type themselves.
     */
    suspend fun upload(forceFullSync: Boolean, measurementTime: Long, syncIntent: UpdateMeasurements): Any?

    suspend fun sync(syncItems: List<*>): Any?

    /** Saves the measurements staged from Google Fit to the backend. */
    suspend fun saveMeasurements(measurements: List<FitSession>)
}
