/*
 * Wraps delegate and forwards b, c and value to it unchanged.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class StateFlowAdapter<T>(val delegate: Ls1<T>, parent: Qg2) : eh2<T>, Ut0<T>, Uz0<T> {
    override fun b(): List<T> = delegate.b()

    override suspend fun c(collector: Vt0<T>): Nothing {
        delegate.c(collector)
    }

    override val value: T
        get() = delegate.value

    override fun d(context: CoroutineContext, capacity: Int, onBufferOverflow: Ly): Ut0<T> {
        // this is returned only for DROP_OLDEST with capacity 0, 1 or -2. For example, capacity 64
        // goes to zl.g.
        return if ((capacity < 0 || capacity >= 2) && capacity != -2 || onBufferOverflow != Ly.DROP_OLDEST) {
            zl.g(this, context, capacity, onBufferOverflow)
        } else {
            this
        }
    }
}
