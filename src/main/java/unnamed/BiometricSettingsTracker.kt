package unnamed

class BiometricSettingsTracker(
    val analytics: EventLogger2
) {

    fun logBiometricToggle(enabled: Boolean) {
        val event = PeopleEvent.BiometricToggled(enabled)
        analytics.track(event)
        // The logged name is the same either way; the enabled flag is carried only by the event
        // set above.
        AnalyticsEvents.logEvent(analytics, "Biometric login activated", null)
    }
}
