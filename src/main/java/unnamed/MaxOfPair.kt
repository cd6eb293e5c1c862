package unnamed

import androidx.compose.runtime.State as ValueState

class MaxOfPair(
    val first: ValueState<Int>,
    val second: ValueState<Int>,
) : Function0<Int> {
    /**
     * Reads both states on each call, for example 3 and 7 gives 7.
     */
    override fun invoke(): Int {
        return maxOf(first.value, second.value)
    }
}
