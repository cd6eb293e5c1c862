/*
 * A continuation that lets SnapFlingBehavior.tryApproach carry on after a suspension. It stores
 * the resumed value in result, marks label and calls tryApproach again with itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata
@DebugMetadata(c = "androidx.compose.foundation.gestures.snapping.SnapFlingBehavior", f = "SnapFlingBehavior.kt", l = [187], m = "tryApproach")
class SnapFlingTryApproachContinuation(val behavior: SnapFlingBehavior, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // Sign bit marks the call as resumed from this continuation
        label = label or Int.MIN_VALUE
        // Re-enters tryApproach with this object as the continuation, so it can read the stored
        // result and label.
        return SnapFlingBehavior.tryApproach(behavior, null, 0.0f, 0.0f, null, this)
    }
}
