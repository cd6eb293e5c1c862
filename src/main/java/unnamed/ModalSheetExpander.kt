/*
 * Animates a modal bottom sheet open, to partially expanded when that anchor exists and otherwise
 * to fully expanded, suspending until the animation ends.
 */
package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue

@OptIn(ExperimentalMaterial3Api::class)
class ModalSheetExpander(private val modalBottomSheetController: SheetState) {
    suspend operator fun invoke() {
        modalBottomSheetController.animateTo(
            if (modalBottomSheetController.anchoredDraggableState.anchors.hasAnchorFor(SheetValue.PartiallyExpanded)) SheetValue.PartiallyExpanded else
                SheetValue.Expanded
        )
    }
}
