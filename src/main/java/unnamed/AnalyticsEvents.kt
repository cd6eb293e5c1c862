package unnamed

/** Logs a named analytics event, with its properties, to every destination. */
object AnalyticsEvents {
    @JvmStatic
    fun logEvent(analytics: EventLogger2, name: String, params: Map<*, *>?) {
        @Suppress("UNCHECKED_CAST")
        analytics.logEvent(name, params as Map<Any?, Any?>?, LogDestination.All)
    }

    /** The same as [logEvent], under the name the tracking call sites use. */
    @JvmStatic
    fun track(analytics: EventLogger2, name: String, params: Map<*, *>?) = logEvent(analytics, name, params)
}
