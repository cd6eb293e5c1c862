/*
 * Holds one EventLogger2 instance as the read-only property analytics.
 */
package unnamed

class AnalyticsHolder9(
    val analytics: EventLogger2,
)
