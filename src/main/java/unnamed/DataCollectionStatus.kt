/*
 * Per-SDK collection states plus a session sampling rate, defaulting to not-installed and 1.0.
 */
package unnamed

data class DataCollectionStatus(
    val performance: CollectionStatus = CollectionStatus.COLLECTION_SDK_NOT_INSTALLED,
    val crashlytics: CollectionStatus = CollectionStatus.COLLECTION_SDK_NOT_INSTALLED,
    val sessionSamplingRate: Double = 1.0
)
