/*
 * Holds four named sentinel markers and two integer settings, which are looked up by their
 * semaphore property keys through AnalyticsEvents.intProperty.
 */
package unnamed

object SemaphoreConstants {
    @JvmField
    val PERMIT = SentinelMarker(3, "PERMIT")

    @JvmField
    val TAKEN = SentinelMarker(3, "TAKEN")

    @JvmField
    val BROKEN = SentinelMarker(3, "BROKEN")

    @JvmField
    val CANCELLED = SentinelMarker(3, "CANCELLED")

    @JvmField
    val SEGMENT_SIZE: Int = AnalyticsEvents.intProperty("kotlinx.coroutines.semaphore.segmentSize", 16, 12)

    @JvmField
    val MAX_SPIN_CYCLES: Int = AnalyticsEvents.intProperty("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 12)
}
