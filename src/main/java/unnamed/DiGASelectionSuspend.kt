/*
 * Suspend callback that ignores its coroutine scope and passes the lazily obtained state to the
 * fragment's static render call.
 */
package unnamed

import com.garvavia.digaReprescription.ui.digaSelection.DiGASelectionFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Передает текущее состояние во фрагмент выбора DiGA
 */
class DiGASelectionSuspend(
    val fragment: DiGASelectionFragment,
    val state: androidx.lifecycle.ViewModelLazy,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Throws ClassCastException if the lazy value is not a SelectionUiState.
        DiGASelectionFragment.renderState(fragment, state.value as SelectionUiState)
    }
}
