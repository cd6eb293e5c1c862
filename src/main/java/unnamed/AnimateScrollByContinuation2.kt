/*
 * Animates a value from 0 to distance with animationSpec and feeds each step into a
 * FloatConverter, as a two-argument suspend lambda. invoke casts its first argument to the
 * converter, makes a fresh copy through create and runs it. The copy's first pass starts the
 * animation and may suspend; label 1 marks the resumption, which only rethrows a failure and ends,
 * and any other label throws. All copies share one previousValue holder, which AnimateStep updates
 * after every step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.jvm.internal.Lambda

@DebugMetadata(
    c = "androidx.compose.foundation.gestures.ScrollExtensionsKt\$animateScrollBy\$2",
    f = "ScrollExtensions.kt",
    l = [41],
    m = "invokeSuspend",
)
class AnimateScrollByContinuation2(
    val distance: Float,
    val animationSpec: ScrollAnimationSpec,
    val previousValue: FloatHolder,
    completion: Continuation<Any?>?,
) : SuspendLambda2(2, completion), (Any?, Any?) -> Any? {
    var label = 0
    var scope: Any? = null

    override fun invoke(first: Any?, second: Any?): Any? {
        val converter = first as FloatConverter
        return (create(second as Continuation<Any?>, converter) as AnimateScrollByContinuation2).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        val previousValue = this.previousValue
        val continuation = AnimateScrollByContinuation2(distance, animationSpec, previousValue, completion)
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
            val converter = this.scope as FloatConverter
            val animateStep = AnimateStep(previousValue, converter)
            // Set before animating, so the invokeSuspend that follows a suspension takes the
            // resumption branch.
            this.label = 1
            val animationSpec = this.animationSpec
            if (SuspendAnimation.animate(0.0f, distance, animationSpec, animateStep, this, 4) == suspended) {
                return suspended
            }
        }
        return Unit
    }

    // Feeds each animation step's delta since the previous value into the converter.
    class AnimateStep(
        val previousValue: FloatHolder,
        val converter: FloatConverter,
    ) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

        override fun invoke(first: Any?, second: Any?): Any? {
            val value = (first as Number).toFloat()
            (second as Number).toFloat()
            val holder = previousValue
            val previous = holder.value
            // Stores previous plus what the converter returned, so any part of the delta it did
            // not take is offered again on the next step: with previous 3 and value 10 it calls
            // convert(7), and if that returns 4 the holder becomes 7.
            holder.value = converter.convert(value - previous) + previous
            return Unit
        }
    }
}
