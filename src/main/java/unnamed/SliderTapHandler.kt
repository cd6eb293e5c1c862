/*
 * A tap callback that ignores the tap offset. It launches SliderTapHandlerScope, built from the
 * drag state and the dragging flag, through CoroutineRunner.launchWithDefaults in
 * interactionSource.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

class SliderTapHandler(
    val interactionSource: ContextScope,
    val receiver: DragState,
    val draggingState: MutableState<Boolean>
) : Lambda<Unit>(1), (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        val state = draggingState
        val dragState = receiver
        val block = SliderTapHandlerScope(
            dragState,
            state,
            null
        )
        CoroutineRunner.launchWithDefaults(interactionSource, null, null, block, 3)
    }
}
