package unnamed

/** The analytics of the log-in screens: the tracker, and the log-in event by its method. */
interface AnalyticsLogger {
    val tracker: EventLogger2

    fun trackLogin(method: String) = tracker.logEvent("Login", mapOf<Any?, Any?>("method" to method))

    fun logLogin(method: String) = trackLogin(method)
}
