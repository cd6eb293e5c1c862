/*
 * Bundles a fragment and a selection source as a suspending function object that runs
 * PrescriptionSelectionFragment.observeSelection for them when invoked.
 */
package unnamed

import com.garvavia.ui.prescriptionSelection.PrescriptionSelectionFragment

class PrescriptionSelectionCoroutine(
    private val fragment: PrescriptionSelectionFragment,
    private val uiState: SelectionSource
) : suspend () -> Unit {
    override suspend fun invoke() {
        PrescriptionSelectionFragment.observeSelection(fragment, uiState)
    }
}
