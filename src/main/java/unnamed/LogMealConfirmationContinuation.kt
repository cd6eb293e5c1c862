/*
 * Runs a coroutine body that scrolls a list toward item count and then hides a confirmation by
 * setting visible to false. invoke starts a fresh copy from create with a Unit result. Label 0
 * starts the scroll and label 1 resumes after it; both paths end by hiding.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class LogMealConfirmationContinuation(
    val scrollState: ScrollableList,
    val count: Int,
    val visible: MutableState<Boolean>,
    completion: Continuation<*>?,
) : SuspendBlock(2, completion),
    Function2<Any?, Any?, Any?> {

    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        return (create(p2 as Continuation<*>, scope) as LogMealConfirmationContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<*>, scope: Any?): Continuation<*> = LogMealConfirmationContinuation(
        scrollState,
        count,
        visible,
        completion,
    )

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        val i: Int = label
        if (i != 0) {
            if (i != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(result.raw)
        } else {
            ResultKt.throwOnFailure(result.raw)
            label = 1
            val firstVisible: Int = scrollState.layoutInfo.firstVisibleIndex()
            // The distance is relative to the first visible index. For example, count 8 with first
            // visible 3 passes 5, and a smaller count passes a negative value.
            if (ScrollActions.scrollBy(scrollState, count - firstVisible, this) === coroutine_suspended) {
                return coroutine_suspended
            }
        }
        // Reached only after the scroll returns or resumes without failure, since a failed result
        // throws first.
        visible.value = false
        return Unit
    }
}
