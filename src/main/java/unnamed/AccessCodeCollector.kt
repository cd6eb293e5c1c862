/*
 * Callable that, when invoked, resolves the lazily held AccessCodeViewModel and hands it, with the
 * fragment, to observeAccessState.
 */
package unnamed

import androidx.lifecycle.ViewModelLazy
import com.garvavia.digaReprescription.ui.accessCode.AccessCodeFragment

/**
 * Passes the current [AccessCodeViewModel] to [AccessCodeFragment.observeAccessState].
 */
class AccessCodeCollector(
    private val fragment: AccessCodeFragment,
    private val stateHolder: ViewModelLazy<AccessCodeViewModel>,
) {
    suspend operator fun invoke() {
        // Reading value creates the view model on first call, so invoke once the fragment can
        // reach its ViewModelStore.
        AccessCodeFragment.observeAccessState(fragment, stateHolder.value)
    }
}
