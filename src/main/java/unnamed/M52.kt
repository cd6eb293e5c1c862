/*
 * Coroutine body that passes s, a target hy1 built from t and the spec J52.d to Pc.d, then
 * finishes with Unit. Label r is 0 before the call and 1 once it may have suspended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
    c = "androidx.compose.foundation.text.selection.SelectionMagnifierKt\$rememberAnimatedMagnifierPosition\$1\$1\$2\$1",
    f = "SelectionMagnifier.kt",
    l = [100],
    m = "invokeSuspend"
)
class M52(
    @JvmField val s: Pc<hy1, re>,
    @JvmField val t: Long,
    continuation: Continuation<*>?
) : hl2(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var r: Int = 0

    override fun p(o: Any?, o1: Any?): Any? {
        val scope = o as CoroutineScope
        // A fresh instance is built through r for each call, so the starting label is always 0,
        // and it is then run with Unit.
        return (r(o1 as Continuation<*>, scope) as M52).u(Unit)
    }

    override fun r(v: Continuation<*>, o: Any?): Continuation<*> {
        return M52(s, t, v)
    }

    override fun u(o: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.r
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(o)
        } else {
            ResultKt.throwOnFailure(o)
            val target = hy1(t)
            val spec: Eg2<hy1> = J52.d
            // The label is set before the call, so a resume after suspension takes the label-1
            // branch, which only rethrows a failure.
            this.r = 1
            if (Pc.d(s, target, spec, null, this, 12) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
