/*
 * Declares a coroutine context element, found under its companion key, that supplies a value
 * through resolve.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface ContextElement : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<ContextElement>

    fun resolve(): Any?
}
