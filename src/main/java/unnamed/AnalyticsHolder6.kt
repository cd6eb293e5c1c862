/*
 * Holds one EventLogger2, exposed as a plain JVM field.
 */
package unnamed

class AnalyticsHolder6(
    @JvmField
    val analytics: EventLogger2
)
