/*
 * Runs tap detection for a press scope as a two-argument suspend lambda: invoke casts its first
 * argument to PressScope, makes a fresh copy through create and starts it. On the first pass it
 * builds a press handler from clickAction and a tap handler from layoutResult and onClick, then
 * may suspend in detectTaps; a resume with label 1 only rethrows a failure and finishes, and any
 * other label throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.garvavia.compose.common.ui.views.ui.LinkifyTextUiKt\$ClickableText\$pressIndicator\$1\$1",
    f = "LinkifyTextUi.kt",
    l = [101],
    m = "invokeSuspend",
)
class PressIndicatorContinuation(
    val clickAction: ClickAction,
    val layoutResult: MutableValueState<TextLayoutSnapshot>,
    val onClick: (Int) -> Unit,
    completion: Continuation<Any?>?,
) : SuspendLambda2(2, completion), (Any?, Any?) -> Any? {
    var label = 0
    var scope: Any? = null

    override fun invoke(first: Any?, second: Any?): Any? {
        val pressScope = first as PressScope
        return (create(second as Continuation<Any?>, pressScope) as PressIndicatorContinuation).invokeSuspend(Result.success(Unit))
    }

    /**
     * Every copy shares the same clickAction, layout state and onClick; only the scope differs.
     */
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        val onClick = this.onClick
        val continuation = PressIndicatorContinuation(clickAction, layoutResult, onClick, completion)
        continuation.scope = value
        return continuation
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Results.throwOnFailure(result.raw)
        } else {
            Results.throwOnFailure(result.raw)
            val pressScope = this.scope as PressScope
            val onPress = PressLambda(0, clickAction)
            val onTap = TextTapLambda(layoutResult, 1, onClick)
            // Set before the call, so the resumption after detectTaps suspends takes the label-1
            // branch.
            this.label = 1
            if (PressGestures.detectTaps(pressScope, onPress, null, onTap, this, 5) == suspended) {
                return suspended
            }
        }
        return Unit
    }
}
