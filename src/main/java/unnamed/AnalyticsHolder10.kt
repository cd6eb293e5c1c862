package unnamed

/**
 * Holds one read-only AnalyticsSettings reference and has no other state or behaviour.
 */
class AnalyticsHolder10(
    val analytics: AnalyticsSettings
)
