/*
 * Runs a coroutine body that reads the fragment's current blood pressure input and submits it
 * through BloodPressureFragment.submit. invoke starts a fresh copy from create with a Unit result.
 * Label 0 reads and submits, and label 1 rethrows a failed resumption or returns Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class LogBloodPressureContinuation(
    val fragment: BloodPressureFragment,
    completion: Continuation<*>?,
) : SuspendBlock(2, completion),
    Function2<Any?, Any?, Any?> {

    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        return (create(p2 as Continuation<*>, scope) as LogBloodPressureContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<*>, scope: Any?): Continuation<*> = LogBloodPressureContinuation(
        fragment,
        completion,
    )

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended: Any = COROUTINE_SUSPENDED
        val i: Int = label
        if (i != 0) {
            if (i != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(result.raw)
        } else {
            ResultKt.throwOnFailure(result.raw)
            // The input is captured before suspending, so the submitted values are those present
            // when the coroutine started.
            val input: BloodPressureInput = fragment.currentInput()
            // Setting label first makes a resumption skip reading and submitting again.
            label = 1
            if (BloodPressureFragment.submit(fragment, input, this) === coroutine_suspended) {
                return coroutine_suspended
            }
        }
        return Unit
    }
}
