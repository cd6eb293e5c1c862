package unnamed

/** Logs a named analytics event to every destination. */
object AnalyticsEvents {
    @JvmStatic
    fun logEvent(analytics: EventLogger2, name: String, params: Map<Any?, Any?>?) {
        analytics.logEvent(name, params, LogDestination.All)
    }
}

typealias AnalyticsSettings = EventLogger2
