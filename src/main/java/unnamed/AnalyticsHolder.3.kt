package unnamed

/**
 * Holds only an AnalyticsSettings reference and adds no behavior of its own.
 */
class AnalyticsHolder(val analytics: AnalyticsSettings)
