/*
 * Returns the larger of two integer states, reading both on every call.
 */
package unnamed

import androidx.compose.runtime.State

class MaxOfPair(
    val first: State<Int>,
    val second: State<Int>,
) : Function0<Int> {
    override fun invoke(): Int {
        return maxOf(first.value, second.value)
    }
}
