/*
 * Callback that launches HideSheetRoutine in the scope, but only if the sheet's draggable state
 * accepts Hidden. It attaches a ComposeCallback with onHidden that runs when that job completes.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HiddenStateLaunchBlock(
    private val scope: CoroutineScope,
    private val onHidden: () -> Unit,
    private val state: SheetStateHolder
) : () -> Unit {

    override fun invoke() {
        if (state.draggableState.confirmValueChange(SheetVisibility.Hidden) as Boolean) {
            val hideRoutine = HideSheetRoutine(state)
            scope.launch(block = hideRoutine)
                .invokeOnCompletion(ComposeCallback(state, 1, onHidden))
        }
    }
}
