/*
 * Holds the resume state for a suspending reset call on scope: u saves the incoming result, sets
 * the top bit of label with Int.MIN_VALUE and calls scope.c again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(c = "androidx.compose.foundation.gestures.PressGestureScopeImpl", f = "TapGestureDetector.kt", l = [357], m = "reset")
class ResetContinuation(
    val scope: EM1,
    completion: iV?
) : iV(completion) {

    var owner: EM1? = null
    var result: Any? = null
    var label: Int = 0

    override fun u(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return scope.c(this)
    }
}
