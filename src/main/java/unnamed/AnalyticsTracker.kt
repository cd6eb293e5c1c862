package unnamed

/**
 * Only holds the analytics settings; the class adds no behaviour of its own.
 */
class AnalyticsTracker(val analytics: AnalyticsSettings)
