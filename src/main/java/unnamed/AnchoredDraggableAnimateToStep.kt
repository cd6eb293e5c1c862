/*
 * Animation frame callback that passes each value and velocity to dragTo, then records that value
 * in the shared float holder.
 */
package unnamed

import androidx.compose.material.AnchoredDragScope
import kotlin.jvm.internal.Ref

internal class AnchoredDraggableAnimateToStep(
    private val dragScope: AnchoredDragScope,
    private val lastValue: Ref.FloatRef
) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        dragScope.dragTo(value, velocity)
        lastValue.element = value
    }
}
