package unnamed

/** What the analytics hands to one tracking service (Mixpanel: TrackingApiImpl). */
interface TrackingApi {
    fun track(event: TrackEvent)

    fun optIn()

    fun deleteUser()

    suspend fun execute(eventName: String, params: Map<String, Any?>, tenantId: List<Any?>)
}

typealias TrackEvent = LoggableEvent

/** A property of the user's analytics profile that a tracking service records. */
sealed class TrackedProperty : LoggableEvent {
    /** A property sent with every later event. */
    class Property(val name: String, val value: Any?) : TrackedProperty()

    /** A profile number increased by [amount]. */
    class Number(val name: String, val amount: kotlin.Number) : TrackedProperty()

    /** A profile property set once. */
    class Set(val name: String, val value: Any?) : TrackedProperty()
}
