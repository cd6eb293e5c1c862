package unnamed

import kotlin.jvm.functions.Function2

/**
 * A two-argument function that is also a BaseProperty and can be reset.
 */
interface ResettableFunction<D, E, V> : BaseProperty<V>, Function2<D, E, V> {
    fun reset()
}
