/*
 * Coroutine body of arity three that calls the stored block with state.a and itself, and finishes
 * once the block does. d builds a fresh instance bound to the continuation passed as the third
 * argument and starts it. Label 0 means not yet started and label 1 means resumed after the block
 * suspended.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class AnchoredDragSuspendLambda(
    @JvmField val state: f8,
    @JvmField val block: Function2<Any?, Any?, Any?>,
    continuation: Continuation<*>?
) : hl2(3, continuation), Function3<Any?, Any?, Any?, Any?> {

    @JvmField
    var label = 0

    override fun d(o: Any?, o1: Any?, o2: Any?): Any? {
        return AnchoredDragSuspendLambda(state, block, o2 as Continuation<*>?).u(zx2.a)
    }

    override fun u(o: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val current = label
        if (current != 0) {
            if (current != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(o)
        } else {
            ResultKt.throwOnFailure(o)
            val dragScope = state.a
            // The label is set before the call, so a resumption after suspension takes the label 1
            // branch and only rethrows any failure.
            label = 1
            if (block.p(dragScope, this) === suspended) {
                return suspended
            }
        }
        return zx2.a
    }
}
