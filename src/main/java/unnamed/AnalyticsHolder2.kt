package unnamed

/**
 * Holds a single EventLogger2 reference, which is set once at construction.
 */
class AnalyticsHolder2(
    val analytics: EventLogger2,
)
