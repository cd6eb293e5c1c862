/*
 * Coroutine body that waits 200 ms, then shows an element and sets its size to targetValue by
 * writing two Compose states. invoke builds a fresh copy bound to the given completion and runs
 * it. label records that the delay has started, so a resumption after the delay goes straight to
 * the state writes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
class SingleDayAnimationEffect(
    val targetValue: Float,
    val visibleState: MutableState<Boolean>,
    val sizeState: MutableState<Float>,
    completion: Continuation<Any?>?
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {

    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A new instance for each launch starts with label 0.
        return (create(p2 as Continuation<*>, p1 as CoroutineScope) as SingleDayAnimationEffect)
            .invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<*>, coroutine: Any?): Continuation<*> =
        SingleDayAnimationEffect(targetValue, visibleState, sizeState, completion as Continuation<Any?>)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Resumed after the delay: a failure such as cancellation is rethrown here, and
            // neither state is written.
            ResultKt.throwOnFailure(result.raw)
        } else {
            ResultKt.throwOnFailure(result.raw)
            this.label = 1
            // If delay completes without suspending, execution falls through to the writes in this
            // same call.
            if (DelayKt.delay(200L, this) === suspended) {
                return suspended
            }
        }
        visibleState.setValue(true)
        sizeState.setValue(targetValue)
        return Unit
    }
}
