package unnamed

import android.content.SharedPreferences

/** The stored settings ApiEnvironmentResolver reads the chosen environment from. */
class OnboardingNavigator(val target: SharedPreferences)
