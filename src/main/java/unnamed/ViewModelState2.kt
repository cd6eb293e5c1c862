package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement as ContextElement
import kotlin.coroutines.CoroutineContext as ScopedContext

/**
 * The single shared Key identifies this element in a scoped context. expanded starts as false and
 * is changed in place.
 */
class ViewModelState2 : ContextElement(key) {
    @JvmField
    var expanded: Boolean = false

    class Key : ScopedContext.Key<ViewModelState2>

    companion object {
        @JvmField
        val key = Key()
    }
}
