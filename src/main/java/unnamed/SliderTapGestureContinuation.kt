/*
 * The slider's press callback. On press, it sets valueState to the press x, measured from the far
 * end (maxPx minus x) when enabled, minus fractionState. It then suspends in awaitDrag. A
 * GestureCancellationException thrown either when starting the wait or on resume resets valueState
 * to 0, and other failures propagate. The label is 0 on first entry and 1 on resume; any other
 * value throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.gestures.GestureCancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class SliderTapGestureContinuation(
    val enabled: Boolean,
    val maxPx: Float,
    val valueState: FloatValue,
    val fractionState: FloatValue,
    completion: Continuation<*>?
) : SuspendLambda(3, completion as Continuation<Any?>?), (AwaitScope, Offset, Continuation<Unit>) -> Any? {
    var gestureScope: AwaitScope? = null
    var pressPosition = 0L
    var label: Int = 0

    override fun invoke(scope: AwaitScope, offset: Offset, completion: Continuation<Unit>): Any? {
        // Each press builds a new instance, so gestureScope, pressPosition and label start fresh.
        val continuation = SliderTapGestureContinuation(enabled, maxPx, valueState, fractionState, completion)
        continuation.gestureScope = scope
        continuation.pressPosition = offset.packedValue
        return continuation.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        val coroutine_SUSPENDED = COROUTINE_SUSPENDED
        val state: FloatValue = valueState
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            try {
                obj.getOrThrow()
            } catch (e: GestureCancellationException) {
                state.value = 0.0f
            }
        } else {
            obj.getOrThrow()
            val awaitScope = gestureScope!!
            val position = pressPosition
            val f = fractionState.value
            // For example, maxPx 300, press x 40 and fraction 10 give 250 when enabled and 30
            // otherwise.
            val offset = (if (enabled) (maxPx - Offset.getX(position)) else Offset.getX(position)) - f
            state.value = offset
            try {
                // The label is set before awaitDrag so that a resume takes the label-1 path.
                label = 1
                if (awaitScope.awaitDrag(this) === coroutine_SUSPENDED) return coroutine_SUSPENDED
            } catch (e: GestureCancellationException) {
                state.value = 0.0f
            }
        }
        return Unit
    }
}
