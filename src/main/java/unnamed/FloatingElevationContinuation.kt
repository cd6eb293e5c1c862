/*
 * Runs a coroutine body that copies an ElevationSpec's base, pressed, hovered and focused values
 * onto an ElevationAnimator and then awaits its update. invoke starts a fresh copy from create
 * with a Unit result. Label 0 does the copy and the update call, and label 1 finishes after a
 * suspended update resumes.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class FloatingElevationContinuation(
    val value: ElevationAnimator,
    val elevation: ElevationSpec,
    completion: Continuation<*>?,
) : SuspendBlock(2, completion),
    Function2<Any?, Any?, Any?> {

    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        return (create(p2 as Continuation<*>, scope) as FloatingElevationContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<*>, scope: Any?): Continuation<*> =
        FloatingElevationContinuation(
            value,
            elevation,
            completion,
        )

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result.raw)
                val target = elevation
                val base = target.base
                // label moves to 1 before update is called, so a resumption does not copy the
                // values and call update a second time.
                label = 1
                val animator = value
                animator.base = base
                animator.pressed = target.pressed
                animator.hovered = target.hovered
                animator.focused = target.focused
                if (animator.update(this) === coroutine_suspended) {
                    return coroutine_suspended
                }
            }
            1 -> {
                ResultKt.throwOnFailure(result.raw)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
