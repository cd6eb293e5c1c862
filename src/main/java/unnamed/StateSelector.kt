/*
 * Reads the selection state from an item filter's source. The first argument is ignored, and any
 * other argument type fails the cast.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class StateSelector(i: Int) : Lambda<Any?>(i), Function2<Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, itemFilter: Any?): Any? {
        return (itemFilter as ItemFilter2)
            .source
            .selection
            .value as SelectionState
    }

    companion object {
        val STATE_SELECTOR: StateSelector = StateSelector(2)
    }
}
