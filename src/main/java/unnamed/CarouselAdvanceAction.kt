/*
 * Moves the shared index to the next item and wraps around: with 3 items, index 2 becomes 0.
 */
package unnamed

import androidx.compose.runtime.MutableIntState

class CarouselAdvanceAction(
    @JvmField val state: MutableIntState,
    @JvmField val items: Array<Any>
) : Function0<Unit> {

    override fun invoke() {
        val i = state.intValue
        state.intValue = (i + 1) % items.size
    }
}
