/*
 * Coroutine that returns its result from collect by casting collectValue's untyped value to T
 * without a check.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

open class CoroutineWrapper<T>(parentContext: CoroutineContext, active: Boolean) : BaseCoroutine<T>(parentContext, active),
    ValueFlowSource<T> {
    @Suppress("UNCHECKED_CAST")
    final override suspend fun collect(): T = collectValue() as T
}
