package unnamed

/**
 * Holds one AnalyticsSettings value and adds no behavior.
 */
class AnalyticsWrapper(
    val analytics: AnalyticsSettings
)
