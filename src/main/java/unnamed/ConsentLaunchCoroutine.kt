/*
 * Starts a coroutine in the lifecycle scope of the fragment's view lifecycle owner, handing it a
 * LifecycleFlowCollector built from uiState.errorEvents, Lifecycle.State.STARTED and the fragment,
 * which is passed twice.
 */
package unnamed

import androidx.lifecycle.Lifecycle

class ConsentLaunchCoroutine(
    val fragmentViewModel: ConsentFragment,
    val uiState: ConsentUiState
) {
    fun invokeSuspend() {
        launchWithDefaults(
            LifecycleScopes.getLifecycleScope(fragmentViewModel.getViewLifecycleOwner()),
            null,
            null,
            LifecycleFlowCollector(
                fragmentViewModel,
                Lifecycle.State.STARTED,
                uiState.errorEvents,
                null,
                fragmentViewModel
            ),
            3
        )
    }
}
