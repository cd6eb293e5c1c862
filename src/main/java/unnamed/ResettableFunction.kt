/*
 * A property that is also a two-argument function and can be reset.
 */
package unnamed

import kotlin.jvm.functions.Function2
import kotlin.reflect.KProperty

interface ResettableFunction<D, E, V> : KProperty<V>, Function2<D, E, V> {
    fun reset()
}
