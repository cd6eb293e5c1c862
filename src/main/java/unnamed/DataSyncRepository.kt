package unnamed

interface DataSyncRepository {

    /**
     * Both methods return Any?, so callers must check the result type themselves.
     */
    suspend fun upload(forceFullSync: Boolean, measurementTime: Long, syncIntent: UpdateMeasurements): Any?

    suspend fun sync(syncItems: List<*>): Any?
}
