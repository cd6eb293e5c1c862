/*
 * Runs the wrapped DelayedCallback and always reports true.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class BooleanTrueAction(@JvmField val action: DelayedCallback) : Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke(): Boolean {
        action.run()
        return true
    }
}
