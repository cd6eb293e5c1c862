/*
 * Modifier factory for reorderable dragging that keeps the drag state, an optional anchor index
 * and a provider for item positions.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

class ReorderableDragModifier(
    val state: fX1,
    val anchorIndex: Int?,
    val itemPositionProvider: () -> hy1
) : ModifierFactory2 {

    /**
     * Modifier.composed defers the work to ScrollStateModifier, which is built per call with this
     * factory and both callbacks.
     */
    override fun reorderableDrag(onDragStopped: () -> Unit, onDragStarted: (startedPosition: hy1) -> Unit): Modifier {
        return Modifier.composed(factory = ScrollStateModifier(this, onDragStarted, onDragStopped))
    }
}
