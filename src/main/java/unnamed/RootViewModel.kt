package unnamed

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** Where RootActivity's graph starts, as its callers pass it under "startDestination". */
typealias StartDestination = NavigationDestination

data class RootViewState(val startDestination: NavigationDestination)

/**
 * RootActivity's view model: the start destination its intent asked for, the sign-up when none
 * was given (the only destination of root_navigation).
 */
class RootViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel<RootViewState>() {
    init {
        val destination = savedStateHandle.get<NavigationDestination>("startDestination") ?: NavigationDestination.Signup
        state = MutableStateFlow(StateValue(RootViewState(destination), InitialStatus))
    }

    fun stateFlow(): Flow<StateValue<RootViewState>> = state
}
