/*
 * View state listing DiGA items and whether they show as a modal. It is empty and non-modal by
 * default.
 */
package unnamed

import com.garvavia.digaReprescription.model.DiGAUi

data class DiGASelectionViewState(
    val digas: List<DiGAUi> = emptyList(),
    val showAsModal: Boolean = false
)
