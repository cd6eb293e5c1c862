package unnamed

import com.garvavia.mealLog.confirmation.ConfirmationAction
import com.garvavia.mealLog.confirmation.MealLogConfirmationFragment

class NavigationEventCollector<T>(
    @JvmField val fragment: MealLogConfirmationFragment
) : ValueDispatcher<T> {

    /**
     * Every value must be a ConfirmationAction. An unknown subtype throws
     * NoWhenBranchMatchedException.
     */
    override fun emit(value: T, completion: Resumable<*>?): Any? {
        val action = value as ConfirmationAction
        val isNavigateBack = action is ConfirmationAction.NavigateBack
        val fragment = this.fragment
        if (isNavigateBack) {
            fragment.mealLogNavigator.navigateBack()
        } else if (action is ConfirmationAction.HomeScreen) {
            val navigator = fragment.mealLogNavigator
            val activity = fragment.b0()
            navigator.openHomeScreen(activity, action.route, action.payload, action.extra)
            val result = Unit
            // After opening the home screen the current screen is finished.
            fragment.b0().finish()
        } else {
            if (action !is ConfirmationAction.FinishOnboarding) {
                throw NoWhenBranchMatchedException()
            }
            // Result code -1 equals Activity.RESULT_OK, and it is set before finishing.
            fragment.b0().setResult(-1)
            fragment.b0().finish()
        }
        return Unit
    }
}
