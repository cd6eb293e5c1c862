/*
 * A suspending pointer-input block for a slider. When invoked, it copies itself with the given
 * pointer scope. It then passes that scope to SyncedFlowHolder.runWith, together with a press
 * callback (SliderTapGestureContinuation) and a tap callback (SliderTapHandler). The label tracks
 * progress: 0 starts the call, 1 resumes after the call suspended, and any other value is an
 * illegal resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.compose.runtime.MutableState

class SliderTapContinuation(
    val enabled: Boolean,
    val maxPx: Float,
    val valueState: FloatValue,
    val fractionState: FloatValue,
    val interactionSource: ContextScope,
    val receiver: DragState,
    val draggingState: MutableState<Boolean>,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), (PointerScope, Continuation<Unit>) -> Any? {
    var label = 0
    var pointerScope: Any? = null

    override fun invoke(scope: PointerScope, completion: Continuation<Unit>): Any? {
        // Every invoke runs on a fresh copy made by create, so label and pointerScope start clean
        // for each gesture.
        return (create(scope, completion) as SliderTapContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = SliderTapContinuation(
            enabled,
            maxPx,
            valueState,
            fractionState,
            interactionSource,
            receiver,
            draggingState,
            completion
        )
        continuation.pointerScope = value
        return continuation
    }

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        val coroutine_SUSPENDED = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                obj.getOrThrow()
                val scope = pointerScope as PointerScope
                val onPress = SliderTapGestureContinuation(enabled, maxPx, valueState, fractionState, null)
                val onTap = SliderTapHandler(interactionSource, receiver, draggingState)
                // The label is set before the call so that a later resume enters branch 1.
                label = 1
                if (SyncedFlowHolder.runWith(scope, null, onPress, onTap, this, 3) ==
                    coroutine_SUSPENDED
                )
                    return coroutine_SUSPENDED
            }
            1 -> {
                // This rethrows any failure that runWith resumed with; otherwise the block
                // finishes with Unit.
                obj.getOrThrow()
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit
    }
}
