package unnamed

import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Sends events through mixPanelApi, first identifying the current user from identityStore when one
 * is set.
 */
internal class TrackingApiImpl(
    private val dispatcher: CoroutineDispatcher,
    private val mixPanelApi: MixpanelAPI,
    private val identityStore: PreferencesRepository,
) : TrackingApi, ConsentStore {

    override fun track(event: TrackEvent) {
        // An empty user id counts as no user, so the identify step is skipped and the event is
        // still recorded.
        val currentPatientId = identityStore.getUserUuid()?.takeIf { it.isNotEmpty() }
        // Identify the current user before recording the event. Mixpanel's identify sends the
        // $identify event only when the distinct id changes, and refuses "$device:" ids.
        if (currentPatientId != null && !mixPanelApi.hasOptedOutTracking()) {
            mixPanelApi.identify(currentPatientId)
        }
        when (event) {
            // A super property: the new value replaces any super property with the same name.
            is TrackedProperty.Property -> mixPanelApi.registerSuperProperties(JSONObject().put(event.name, event.value))
            is TrackedProperty.Number -> mixPanelApi.people.increment(event.name, event.amount.toDouble())
            // Sent as $set_once, and only while not opted out.
            is TrackedProperty.Set -> if (!mixPanelApi.hasOptedOutTracking()) mixPanelApi.people.setOnce(event.name, event.value)
            else -> {}
        }
    }

    /** The analytics consent as Mixpanel keeps it (the settings' toggle): declined once opted out. */
    override fun getConsentState() = if (mixPanelApi.hasOptedOutTracking()) ConsentState.DECLINED else ConsentState.AGREED

    /**
     * Does nothing unless opted out. The flag is cleared and persisted before $opt_in is tracked.
     */
    override fun optIn() {
        if (mixPanelApi.hasOptedOutTracking()) {
            // Clears and persists the opt-out flag, then tracks $opt_in.
            mixPanelApi.optInTracking()
        }
    }

    /**
     * Does nothing once opted out. It removes the user's data and ends by persisting the opt-out
     * flag, so optIn is needed to resume.
     */
    override fun deleteUser() {
        if (!mixPanelApi.hasOptedOutTracking()) {
            // Mixpanel's opt-out drops the queued messages, deletes an identified user's profile
            // ($delete, $unset of $transactions), clears the stored identity, timed events and
            // referrer properties, and persists the opt-out flag last.
            mixPanelApi.optOutTracking()
        }
    }

    /**
     * The params map is converted to a JSONObject and tracked on dispatcher.
     */
    override suspend fun execute(eventName: String, params: Map<String, Any?>, tenantId: List<Any?>) {
        withContext(dispatcher) {
            mixPanelApi.track(eventName, JSONObject(params))
        }
    }
}
