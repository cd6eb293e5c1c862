/*
 * Runs the Fitbit user-id fetch through viewModel.runSafely, then either sends a navigation event
 * with the id and applies state change 1, or handles the failure and applies state change 2.
 */
package unnamed

import com.garvavia.fitbit.FitbitFetchUserException

// Body of the coroutine launched by SettingsViewModel.onFitbitClicked
class OnFitbitClickedSuspendLambda(private val viewModel: SettingsViewModel) {
    suspend operator fun invoke() {
        val result = viewModel.runSafely { OnFitbitClickedInnerSuspendLambda(viewModel).invoke() }
        result.getOrNull()
            ?.let { userId ->
                viewModel._events.send(NavigationEvent34.NavigateToFitbit(userId))
                viewModel.updateState(SettingsStateChange(1))
                // Returning here means SettingsStateChange(2) is applied only when no user id was
                // fetched.
                return
            }
        val e = result.exceptionOrNull()
        // Exceptions of any other type still lead to state change 2, but no error message is sent.
        if (e is FitbitFetchUserException) {
            viewModel._oneTimeEvents.send(SettingsMessage.ShowFitbitError)
        }
        viewModel.updateState(SettingsStateChange(2))
    }

    private class OnFitbitClickedInnerSuspendLambda(private val viewModel: SettingsViewModel) {
        /**
         * Any exception thrown by the fetch reaches the runSafely call in the outer invoke.
         */
        suspend operator fun invoke(): String = viewModel.fitbitRepository.fetchFitbitUserId()
    }
}
