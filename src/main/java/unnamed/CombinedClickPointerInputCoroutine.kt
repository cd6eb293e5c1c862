/*
 * Runs the press handling of a combined clickable node as a three-argument suspend lambda. d
 * builds a fresh instance holding the press scope and packed press position, then calls u, a
 * two-state machine. In state 0, u starts the press work through zW.c when node.G is set and an
 * interaction source exists. State 1 only finishes after a resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata

@Suppress("UNCHECKED_CAST")
@DebugMetadata(c = "androidx.compose.foundation.CombinedClickableNodeImpl\$clickPointerInput\$4", f = "Clickable.kt", l = [787], m = "invokeSuspend")
class CombinedClickPointerInputCoroutine(
    @JvmField val `$node`: YN,
    continuation: Continuation<in CombinedClickPointerInputCoroutine>?
) : hl2(3, continuation as Continuation<Any?>?), Function3<Any?, Any?, Any?, Any?> {

    @JvmField
    var label: Int = 0

    @JvmField
    var pressScope: AM1? = null

    @JvmField
    var pressPosition: Long = 0

    override fun d(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as AM1
        // Only the a field of the hy1 argument is kept, as a Long.
        val position = (p2 as hy1).a
        val coroutine = CombinedClickPointerInputCoroutine(`$node`, p3 as Continuation<in CombinedClickPointerInputCoroutine>)
        coroutine.pressScope = scope
        coroutine.pressPosition = position
        return coroutine.u(Unit)
    }

    override fun u(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED

        return when (label) {

            0 -> {
                ResultKt.throwOnFailure(result)
                val pressScope = this.pressScope
                val pressPosition = this.pressPosition
                val node = this.`$node`
                if (node.G) {
                    // The label moves to 1 before the suspending call so a later resume lands in
                    // branch 1; without an interaction source the method still returns Unit at
                    // once.
                    this.label = 1
                    val interactionSource = node.C
                    // only a press with an interaction source runs the press handling scope
                    if (interactionSource != null &&
                        zW.c(A(pressScope, pressPosition, interactionSource, node, null), this) === suspended) {
                        return suspended
                    }
                }
                Unit
            }

            1 -> {
                ResultKt.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
