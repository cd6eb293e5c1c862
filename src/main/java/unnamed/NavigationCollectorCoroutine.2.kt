@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed


import kotlin.coroutines.jvm.internal.DebugMetadata
import com.garvavia.chatDetails.ui.ChatDetailsFragment

@DebugMetadata(
    c = "com.garvavia.chatDetails.ui.ChatDetailsFragment\$observeNavigation\$\$inlined\$launchAndRepeat\$default\$1\$1",
    f = "ChatDetailsFragment.kt",
    l = [17],
    m = "invokeSuspend"
)
class NavigationCollectorCoroutine(
    @JvmField val flow: MutableValueFlow,
    continuation: CoroutineContinuation?,
    @JvmField val fragment: ChatDetailsFragment
) : SuspendLambda2(2, continuation), Callable2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val launchScope = scope as LaunchScope
        return (create(continuation as CoroutineContinuation, launchScope) as NavigationCollectorCoroutine)
            .invokeSuspend(Result.success(Unit))
    }

    /**
     * Copies flow and fragment into a new instance for each invoke.
     */
    override fun create(continuation: CoroutineContinuation, value: Any?): CoroutineContinuation =
        NavigationCollectorCoroutine(flow, continuation, fragment)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val label = this.label
        // Label 0 starts collecting, label 1 resumes after suspending, and any other label is an
        // error.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result.raw)
        } else {
            ResultChecks.throwOnFailure(result.raw)
            val eventHandler = NavigationEventHandler<Any?>(fragment)
            // Set before collect, so resuming after collection finishes only checks the result.
            this.label = 1
            if (flow.collect(eventHandler, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
