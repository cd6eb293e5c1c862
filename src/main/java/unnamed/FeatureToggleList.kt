package unnamed

/**
 * The feature toggles as the app last synced them, kept in the data storage under each toggle's
 * key. A toggle never synced is off.
 */
class FeatureToggleList(private val dataStorage: DataStorage) {

    fun isToggleEnabled(key: String): Boolean = dataStorage.getBoolean(key, false)

    fun setToggle(key: String, enabled: Boolean) {
        dataStorage.putBoolean(key, enabled)
    }

    /** Whether toggles were switched on this device (kept apart from the remote ones). */
    fun hasLocalOverrides(): Boolean = dataStorage.getBoolean(LOCAL_OVERRIDES_KEY, false)

    private companion object {
        const val LOCAL_OVERRIDES_KEY = "featureTogglesLocalOverrides"
    }
}

/** The toggles' keys under the name their readers use. */
typealias FeatureKey = FeatureFlag

/** The toggles' provider under the name its readers use. */
typealias RemoteFeatureTogglesProvider = FeatureToggleSync

/** The graph's name for the analytics that FeatureToggleSync logs the active toggles to. */
typealias FeatureToggleAnalytics = AnalyticsHolder9
