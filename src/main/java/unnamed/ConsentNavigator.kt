package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

/**
 * What FragmentComponentImpl gives MandatoryConsentFragment to navigate with (FitbitRepository's
 * constructor of the same parameters): its activity, the log-in's navigation controller, and the
 * product's onboarding activity (what FragmentComponentImpl.createClock gives).
 */
class ConsentNavigator(val activity: FragmentActivity, val navController: NavController, val clock: EventChannelNavigator)
