/*
 * Turns a drag delta into a value in the given range and sends it to the callback held in state.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

internal class SliderDragHandler(
    private val offset: FloatValue,
    private val velocity: FloatValue,
    private val minOffset: FloatHolder,
    private val maxOffset: FloatHolder,
    private val valueState: MutableState<(Float) -> Unit>,
    private val range: FloatRangeBounds,
) : Lambda<Unit>(1), Function1<Float, Unit> {
    override fun invoke(it: Float) {
        // Pending velocity is folded into the offset once, then zeroed so it is not added again on
        // the next drag.
        offset.setValueFloat(offset.readFloat() + it + velocity.readFloat())
        velocity.setValueFloat(0f)
        val progress = offset.readFloat()
        // The offset is clamped between min and max before use; maximum is passed to lerp first
        // and minimum second.
        valueState.value(
            lerp(
                range.getMaximum(),
                range.getMinimum(),
                fraction(
                    minOffset.value,
                    maxOffset.value,
                    coerceInFloat(progress, minOffset.value, maxOffset.value)
                )
            )
        )
    }
}
