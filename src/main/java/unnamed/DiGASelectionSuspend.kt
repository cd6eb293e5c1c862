package unnamed

import com.garvavia.digaReprescription.ui.digaSelection.DiGASelectionFragment

/**
 * Передает текущее состояние во фрагмент выбора DiGA
 */
class DiGASelectionSuspend(
    val fragment: DiGASelectionFragment,
    val state: androidx.lifecycle.ViewModelLazy,
) : suspend (TaskScope) -> Unit {
    /**
     * Reads the state's value when the coroutine runs, not when created.
     */
    override suspend fun invoke(scope: TaskScope) {
        DiGASelectionFragment.renderState(fragment, state.value as SelectionUiState)
    }
}
