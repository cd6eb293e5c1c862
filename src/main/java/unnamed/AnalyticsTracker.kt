package unnamed

/**
 * Only holds the analytics settings; the class adds no behaviour of its own.
 */
class AnalyticsTracker(val analytics: EventLogger2) {
    companion object {
        /** An event with its properties, sent through [client] (the home screen's app bar). */
        fun track(client: EventLogger2, name: String, properties: Map<String, Any?> = emptyMap()) = client.track(name, properties)
    }
}
