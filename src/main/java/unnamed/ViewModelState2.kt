/*
 * Coroutine context element that carries one mutable expanded flag.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ViewModelState2 : AbstractCoroutineContextElement(key) {
    @JvmField
    var expanded: Boolean = false

    class Key : CoroutineContext.Key<ViewModelState2>

    companion object {
        /**
         * Context lookups compare keys with equals, which Key does not override, so only this one
         * instance finds the element.
         */
        @JvmField
        val key = Key()
    }
}
