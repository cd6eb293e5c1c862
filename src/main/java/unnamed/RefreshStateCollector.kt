/*
 * On a NavigateBack event, the collector disables the fragment's backPressedCallback, runs the
 * activity's back dispatch, then enables the callback again. The dispatcher therefore skips this
 * callback instead of calling back into it. A value that is not a BackNavigationEvent throws
 * ClassCastException.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class RefreshStateCollector<T>(val fragment: ViewModelHost) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (value as BackNavigationEvent) {
            is BackNavigationEvent.NavigateBack -> {
                fragment.backPressedCallback.isEnabled = false
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                fragment.backPressedCallback.isEnabled = true
            }
        }
    }
}
