package unnamed

/**
 * Holds a single AnalyticsSettings reference, which is set once at construction.
 */
class AnalyticsHolder2(
    val analytics: AnalyticsSettings,
)
