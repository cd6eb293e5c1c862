/*
 * The coroutine body run when a slider drag ends. It builds a SettleAnimationBlock from the start
 * value, target value and velocity, then runs it through holder.runWith at default mutate priority
 * and suspends until that finishes. Label 0 does the work, and label 1 only rethrows a failure
 * from the resumed call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.jvm.internal.DebugMetadata
@DebugMetadata(c = "androidx.compose.material.SliderKt\$Slider\$2\$gestureEndAction\$1\$1\$1", f = "Slider.kt", l = [218], m = "invokeSuspend")
class SliderGestureEndContinuation(val holder: SyncedFlowHolder, val startValue: Float, val targetValue: Float, val velocity: Float, completion: Continuation<Any?>?) : SuspendLambda2(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        return (create(p2 as Continuation<Any?>, scope) as SliderGestureEndContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        // create copies all three floats into the new instance, so every launch animates between
        // the same values with the same velocity.
        return SliderGestureEndContinuation(holder, startValue, targetValue, velocity, completion)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result.raw)
                // The label is set to 1 before the suspending call so a resume enters branch 1 and
                // finishes with Unit.
                label = 1
                var lastDragPx = SliderConstants.kind
                val spring2D5Damping = SettleAnimationBlock(startValue, targetValue, velocity, null)
                // If runWith suspends, the marker is passed up. Otherwise the body falls through
                // and returns Unit at once.
                val outcome = holder.runWith(MutatePriority.Default, spring2D5Damping, this)
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> ResultKt.throwOnFailure(result.raw)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
