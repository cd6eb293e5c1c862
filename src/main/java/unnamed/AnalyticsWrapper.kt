package unnamed

/**
 * Holds one EventLogger2 value and adds no behavior.
 */
class AnalyticsWrapper(
    val analytics: EventLogger2
)
