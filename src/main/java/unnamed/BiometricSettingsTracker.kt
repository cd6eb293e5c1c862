package unnamed

class BiometricSettingsTracker(
    val analytics: EventLogger2
) {

    fun logBiometricToggle(enabled: Boolean) {
        val event = PeopleEvent.BiometricToggled(enabled)
        analytics.track(event)
        // The activation name is logged only when enabled; the enabled flag is also carried by the event
        // set above.
        if (enabled) {
            AnalyticsEvents.logEvent(analytics, "Biometric login activated", null)
        }
    }
}
