/*
 * Composable that draws the remove, adjust and repeat buttons from the current slider state and
 * wires each button to its matching action callback.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SliderOverlayContent(
    private val actions: SliderActions,
    private val state: Ks1<StateValue<SliderViewState>>
) {
    @Composable
    operator fun invoke() {
        val reviewGoalViewState = state.value
        // The buttons appear only when status is EmptyValues or UpdateSuccess; any other status
        // renders nothing.
        if (reviewGoalViewState.status is EmptyValues || reviewGoalViewState.status is UpdateSuccess) {
            val modifier = EdgeModifiers.withEdgeRepeat(
                androidx.compose.foundation.layout.h.d(Modifier, 1.0f)
            )
            // The button flags are read again from state.value rather than from the snapshot taken
            // above.
            val hasMultipleItems = state.value.data.enableDeleteButton
            val enableEditButton = state.value.data.enableAdjustButton
            val showRepeatButton = state.value.data.enableRepeatButton
            sliderButtons(
                modifier,
                hasMultipleItems,
                enableEditButton,
                showRepeatButton,
                actions::onRemoveClicked,
                actions::onAdjustClicked,
                actions::onRepeatClicked
            )
        }
    }
}
