package unnamed

import com.garvavia.fitbit.FitbitFetchUserException

// Body of the coroutine launched by SettingsViewModel.onFitbitClicked
class OnFitbitClickedSuspendLambda(private val viewModel: SettingsViewModel) {
    suspend operator fun invoke() {
        // Failures from the fetch are captured in the result rather than thrown here.
        val result = viewModel.runCatchingSuspend { OnFitbitClickedInnerSuspendLambda(viewModel).invoke() }
        result.getOrNull()
            ?.let { userId ->
                viewModel.mutableState.send(NavigationEvent34.NavigateToFitbit(userId))
                viewModel.updateState(SettingsStateChange(1))
                // Returning here means StateUpdateLambda(2) is applied only when no user id was
                // fetched.
                return
            }
        val e = result.exceptionOrNull()
        // Only this exception type emits the error event, but every failure still updates state.
        if (e is FitbitFetchUserException) {
            viewModel.mutableEvents.send(SettingsEvent.ShowFitbitError)
        }
        viewModel.updateState(StateUpdateLambda(2))
    }

    private class OnFitbitClickedInnerSuspendLambda(private val viewModel: SettingsViewModel) {
        suspend operator fun invoke(): String = viewModel.fitbitRepository.fetchFitbitUserId()
    }
}
