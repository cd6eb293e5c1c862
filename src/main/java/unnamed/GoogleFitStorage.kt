package unnamed

/** The Google Fit sync state kept in the preferences; value is the last sync time (epoch millis). */
class GoogleFitStorage(private val preferences: PreferencesRepository) {
    val value: Long
        get() = preferences.googleFitLastSyncTime
}
