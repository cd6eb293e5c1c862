package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The app's analytics: each event goes to every tracking service of the graph's set. */
class AnalyticsImpl(
    private val scope: CoroutineScope,
    private val trackers: Set<TrackingApi>,
    private val featuresConfigRepository: FeaturesConfigRepository,
    private val settings: UserSettings,
    private val appState: AppStateSource,
) : EventLogger2 {
    override fun track(event: LoggableEvent) {
        trackers.forEach { it.track(event) }
    }

    override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {
        val properties = params.orEmpty().entries.associate { (key, value) -> key.toString() to value }
        scope.launch {
            trackers.forEach { it.execute(eventName, properties, destination) }
        }
    }

    /** The user's analytics consent (settings): each tracking service opts in, or deletes the user and opts out. */
    fun setConsent(agreed: Boolean) = trackers.forEach { if (agreed) it.optIn() else it.deleteUser() }
}
