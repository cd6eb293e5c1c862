/*
 * Runs a coroutine body that calls AiAccuracyFragment.collectAccuracyState for the held fragment
 * and then finishes with Unit. invoke builds a fresh copy through create and starts it with a Unit
 * result. invokeSuspend then branches on label: label 0 makes the call, and label 1 handles the
 * resumption after that call suspended.
 */
package unnamed

import com.garvavia.logMeal.aiAccuracy.AiAccuracyFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class AiAccuracyContinuation(
    val fragment: AiAccuracyFragment,
    completion: Continuation<*>?,
) : SuspendBlock(2, completion),
    Function2<Any?, Any?, Any?> {

    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        return (create(p2 as Continuation<*>, scope) as AiAccuracyContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<*>, scope: Any?): Continuation<*> {
        return AiAccuracyContinuation(
            fragment,
            completion,
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        val i: Int = this.label
        if (i != 0) {
            if (i == 1) {
                ResultKt.throwOnFailure(result.raw)
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        } else {
            ResultKt.throwOnFailure(result.raw)
            // label is set before the call, so a resume after suspension takes the label 1 branch
            // instead of calling collectAccuracyState again.
            this.label = 1
            if (AiAccuracyFragment.collectAccuracyState(fragment, this) === coroutine_suspended) {
                return coroutine_suspended
            }
        }
        return Unit
    }
}
