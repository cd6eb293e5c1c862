/*
 * Declares two abstract suspending-style operations, one on a single value and one on an iterator.
 */
package unnamed

import kotlin.coroutines.intrinsics.CoroutineSingletons

abstract class M62<T> {
    abstract fun a(value: Any?, continuation: qY1): CoroutineSingletons

    abstract fun b(iterator: Iterator<*>, continuation: BB2): Any?
}
