/*
 * Supplies a constant when invoked: kind 0 yields true and any other kind yields the shared
 * fallback, with one prebuilt instance for each.
 */
package unnamed

import kotlin.jvm.internal.Lambda

public class ConstantProvider(i: Int, val kind: Int) : Lambda<Any?>(i), Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> { true }
            else -> { StateDefaults.fallback }
        }
    }

    companion object {
        val ALWAYS_TRUE: ConstantProvider = ConstantProvider(0, 0)
        val FALLBACK: ConstantProvider = ConstantProvider(0, 1)
    }
}
