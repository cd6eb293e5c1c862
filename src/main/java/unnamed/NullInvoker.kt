/*
 * Zero-argument function object whose invoke always returns null.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object NullInvoker : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return null
    }
}
