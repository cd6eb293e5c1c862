package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

/**
 * What the SMS code screen navigates with: its activity, the log-in's navigation controller, and the
 * product's onboarding activity (`navigator(Unit)`).
 */
class MobileNumberHandler(
    val activity: FragmentActivity,
    val viewModel: NavController,
    val navigator: EventChannelNavigator
) {
    fun navigateBack() {
        // Back pops the log-in's graph; with nothing to pop the activity handles it.
        if (!viewModel.popBackStack()) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
