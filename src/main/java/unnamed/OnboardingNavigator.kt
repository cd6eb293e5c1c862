package unnamed

import android.content.SharedPreferences

/**
 * The stored settings ApiEnvironmentResolver reads the chosen environment from: the graph hands it
 * the app's DataStorage, tests plain SharedPreferences. (R8 merged other holders into this class:
 * the chat repository's gets the graph's Moshi, the onboarding fragments' their NavController.)
 */
class OnboardingNavigator(val target: Any) {
    /** The string stored under [key], or [defaultValue]. */
    fun getString(key: String, defaultValue: String): String? = when (target) {
        is DataStorage -> target.getString(key, defaultValue)
        is SharedPreferences -> target.getString(key, defaultValue)
        else -> defaultValue
    }
}
