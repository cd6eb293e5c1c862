/*
 * Suspend block that waits 16 ms with Delays.delay, then calls onFrame with System.nanoTime() and
 * returns its result. invoke builds a fresh instance through create and starts it at label 0.
 * Label 1 marks the resume after the delay, and any other label throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.jvm.internal.SuspendLambda
class WithFrameNanosSuspend(
    val onFrame: Function1<Long, Any>,
    completion: Continuation<*>?
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        return (create(p2 as Continuation<*>, scope) as WithFrameNanosSuspend).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> =
        WithFrameNanosSuspend(onFrame, completion)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                Results.throwOnFailure(result.raw)
                label = 1
                // When delay suspends, the marker is returned. Resumption then re-enters with
                // label 1 and falls through to the nanoTime read.
                if (Delays.delay(16L, this) === suspended) {
                    return suspended
                }
            }
            1 -> Results.throwOnFailure(result.raw)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val nanoTime = System.nanoTime()
        return onFrame.invoke(nanoTime)
    }
}
