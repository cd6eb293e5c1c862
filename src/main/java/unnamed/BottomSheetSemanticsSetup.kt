/*
 * Acts as a semantics block for a bottom sheet: each invocation registers a dismiss action wired
 * to onDismiss, then adds at most one more action, expand or collapse, chosen from the sheet's
 * current detent and its anchors.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlinx.coroutines.CoroutineScope

class BottomSheetSemanticsSetup(
    private val sheetState: SheetStateHolder,
    private val dismissLabel: String,
    private val expandLabel: String,
    private val collapseLabel: String,
    private val onDismiss: () -> Unit,
    private val coroutineScope: CoroutineScope,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(logScope: SemanticsPropertyReceiver) {
        logScope.set(SemanticsActionKeys.dismiss, LabeledAction(dismissLabel, DelegatingInvoker(0, onDismiss)))
        // Order matters: a sheet sitting at PartiallyExpanded gets expand, while collapse is
        // offered only in other states and only when a PartiallyExpanded anchor exists.
        when {
            sheetState.anchoredState.currentValueState.value == SheetDetent.PartiallyExpanded -> {
                logScope.set(
                    SemanticsActionKeys.expand,
                    LabeledAction(expandLabel, SheetExpandAction(sheetState, coroutineScope, sheetState, 1))
                )
            }

            sheetState.anchoredState.anchors().hasAnchorFor(SheetDetent.PartiallyExpanded) -> {
                logScope.set(
                    SemanticsActionKeys.collapse,
                    LabeledAction(collapseLabel, SheetCollapseAction(sheetState, coroutineScope))
                )
            }
        }
    }

}
