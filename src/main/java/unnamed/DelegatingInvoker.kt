/*
 * Invokes target from b(): kind 0 runs it as a Function0 and returns true, discarding its result;
 * any other kind returns target's Ou2.b() result.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class DelegatingInvoker(@JvmField val kind: Int, @JvmField val target: Any?) : Lambda<Any?>(0), Function0<Any?> {
    override fun b(): Any? {
        return when (kind) {
            0 -> {
                (target as Function0<*>).b()
                true
            }
            else -> (target as Ou2).b()
        }
    }
}
