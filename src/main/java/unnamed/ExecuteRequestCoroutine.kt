/*
 * Sends an event to Mixpanel only when Mixpanel is an active provider. It first identifies the
 * user if the stored id is non-empty, and turns the property keys into strings.
 */
package unnamed

suspend fun logEvent(
    activeApis: List<AnalyticsProvider>,
    api: MixpanelAnalyticsClientImplementation,
    eventName: String,
    properties: Map<Any, Any>?,
) {
    if (AnalyticsProvider.Mixpanel in activeApis) {
        val distinctId = api.identityStore.currentUserId().takeIf { it.isNotEmpty() }

        if (distinctId != null) {
            api.mixpanel.identify(distinctId)
        }

        api.mixpanel.trackMap(eventName, properties?.mapKeys { it.key.toString() })
    }
}
