package unnamed

import kotlin.math.abs

/**
 * Sets [state] to the mapped [target] when it differs from the current value by more than a
 * thousandth of [range] and the current value lies within [bounds].
 */
class SnapValueAction(
    private val range: ClosedFloatingPointRange<Float>,
    private val mapper: (Float) -> Float,
    private val target: Float,
    private val state: FloatValue,
    private val bounds: ClosedFloatingPointRange<Float>
) : () -> Unit {
    override fun invoke() {
        // A thousandth of the range span; for 0f..500f the threshold is 0.5f, and smaller
        // differences are ignored.
        val threshold = (range.endInclusive - range.start) / 1000
        val targetValue = mapper(target)
        val hasExceededThreshold = abs(targetValue - state.value) > threshold
        if (hasExceededThreshold) {
            val currentValue = state.value
            // A current value outside bounds is never changed, however far it is from the target.
            if (currentValue >= bounds.start && currentValue <= bounds.endInclusive) {
                state.value = targetValue
            }
        }
    }
}
