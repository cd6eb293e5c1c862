package unnamed

/**
 * Holds one read-only EventLogger2 reference and has no other state or behaviour.
 */
class AnalyticsHolder10(
    val analytics: EventLogger2
)
