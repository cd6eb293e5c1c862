package unnamed

/**
 * Holds one EventLogger, fixed at construction.
 */
class AnalyticsHolder(
    val analytics: EventLogger
)
