package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun AwaitPointerEventScope.PressAwaitSuspend(
    scope: CoroutineScope,
    tooltipState: TooltipState,
) {
    // The loop never exits by itself. It ends only when the enclosing pointer input is cancelled.
    while (true) {
        val pointerEvent = awaitPointerEvent(PointerEventPass.Main)
        // Only mouse pointers entering or leaving are handled
        if (
            pointerEvent.changes[0].type ==
            PointerType.Mouse
        ) {
            when (pointerEvent.type) {
                // Showing is launched so the loop keeps reading events while it runs. Exit dismisses
                // at once, and other event types are ignored.
                PointerEventType.Enter -> scope.launch { tooltipState.UserInputAwaitSuspend() }
                PointerEventType.Exit -> tooltipState.dismiss()
            }
        }
    }
}
