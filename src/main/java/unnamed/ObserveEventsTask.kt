/*
 * Collects main container UI actions from a shared flow while the observed fragment's view
 * lifecycle is at least the given state, and applies each action to the host fragment.
 * repeatOnLifecycle starts a fresh collector each time that state is reached and cancels it when
 * the lifecycle drops below it. Actions emitted in between reach this collector only if the flow
 * replays them. EventDispatcher turns each action into a back press, a bottom navigation
 * selection, notification handling or a toast.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garvavia.ui.main.mainContainer.MainContainerFragment
import com.garvavia.ui.main.mainContainer.MainContainerUiAction
import com.garvavia.diga.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

private class ObserveEventsTask(
    private val sourceFlow: MutableSharedFlow<MainContainerUiAction>,
    private val lifecycleState: Lifecycle.State,
    private val observedFragment: MainContainerFragment,
    private val hostFragment: MainContainerFragment,
) {

    suspend operator fun invoke() {
        // Suspends until the view lifecycle is destroyed or the calling coroutine is cancelled.
        observedFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) {
            ScopedEventsCollector(
                sourceFlow = sourceFlow,
                fragment = hostFragment,
            )()
        }
    }

    private class ScopedEventsCollector(
        private val sourceFlow: MutableSharedFlow<MainContainerUiAction>,
        private val fragment: MainContainerFragment,
    ) {
        suspend operator fun invoke() {
            // Collecting a SharedFlow never completes on its own, so this runs until
            // repeatOnLifecycle cancels it.
            sourceFlow.collect(EventDispatcher(fragment))
        }

        private class EventDispatcher(
            private val fragment: MainContainerFragment,
        ) : FlowCollector<MainContainerUiAction> {

            override suspend fun emit(value: MainContainerUiAction) {
                when (value) {
                    MainContainerUiAction.PerformBack -> {
                        fragment.requireActivity().onBackPressed()
                    }

                    is MainContainerUiAction.SelectBottomMenuItem -> {
                        // Sets the bottom navigation's selection by item id.
                        fragment.binding.bottomBar.bottomNavigation.selectedItemId = value.bottomMenuItem
                    }

                    MainContainerUiAction.BiometricPopupDismissed -> {
                        fragment.handleNotificationIntent()
                    }

                    MainContainerUiAction.BiometricLoginFailed -> {
                        fragment.bulletin.showErrorRes(R.string.biometry_toast_activation_error)
                    }

                    MainContainerUiAction.BiometricLoginSuccess -> {
                        fragment.bulletin.showSuccessRes(R.string.biometry_generic_toast_activation_success)
                    }
                }
            }

        }

    }
}
