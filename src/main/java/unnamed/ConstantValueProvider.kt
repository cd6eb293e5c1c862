/*
 * Zero-argument function objects that return a fixed constant chosen by kind, with two shared
 * instances.
 */
package unnamed

import kotlin.jvm.internal.Lambda

public class ConstantValueProvider(
    arity: Int,
    val kind: Int
) : Lambda<Any>(arity), Function0<Any> {

    override fun invoke(): Any {
        // Kind 0 yields the Float 0.0; every other kind, including the 1 used by FALSE_VALUE,
        // yields false.
        return when (kind) {
            0 -> 0.0f
            else -> false
        }
    }

    companion object {
        @JvmField
        val ZERO_FLOAT: ConstantValueProvider = ConstantValueProvider(0, 0)

        @JvmField
        val FALSE_VALUE: ConstantValueProvider = ConstantValueProvider(0, 1)
    }
}
