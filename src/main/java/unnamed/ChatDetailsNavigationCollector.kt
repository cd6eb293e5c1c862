/*
 * Suspend-lambda state machine that takes a lifecycle owner from lifecycleFragment, builds a
 * NavigationCollectorCoroutine over flow and fragment, and hands it with the stored lifecycle
 * state to androidx.lifecycle.s.b. The label field records progress: 0 before the first run and 1
 * once that call has been made, so a later resume only finishes the coroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed


import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import com.garvavia.chatDetails.ui.ChatDetailsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

@DebugMetadata(
    c = "com.garvavia.chatDetails.ui.ChatDetailsFragment\$observeNavigation\$\$inlined\$launchAndRepeat\$default\$1",
    f = "ChatDetailsFragment.kt",
    l = [16],
    m = "invokeSuspend"
)
class ChatDetailsNavigationCollector(
    @JvmField val lifecycleFragment: ChatDetailsFragment,
    @JvmField val state: androidx.lifecycle.Lifecycle.State,
    @JvmField val flow: MutableSharedFlow,
    continuation: Continuation<Any?>,
    @JvmField val fragment: ChatDetailsFragment
) : SuspendLambda2(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    /**
     * Each invocation runs on a fresh copy made by create, so invoke never advances the label of
     * this instance.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val launchScope = scope as CoroutineScope
        return (create(continuation as Continuation<Any?>, launchScope) as ChatDetailsNavigationCollector)
            .invokeSuspend(Result.success(Unit))
    }

    /**
     * The scope passed as value is not kept; only the captured fields and the new continuation are
     * copied.
     */
    override fun create(continuation: Continuation<Any?>, value: Any?): Continuation<Any?> =
        ChatDetailsNavigationCollector(lifecycleFragment, state, flow, continuation, fragment)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        // Label 1 means the coroutine is resuming after the call below suspended; it only rethrows
        // a failed result.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(result.raw)
        } else {
            ResultKt.throwOnFailure(result.raw)
            val owner = lifecycleFragment.z()
            owner.initialize()
            val lifecycle = owner.lifecycleRegistry
            val collector = NavigationCollectorCoroutine(flow, null, fragment)
            // Set before the call so that a resume after COROUTINE_SUSPENDED takes the label-1
            // branch instead of repeating setup.
            this.label = 1
            if (androidx.lifecycle.s.b(lifecycle, state, collector, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
