/*
 * Coroutine body that starts navigation collection for MealLogConfirmationFragment. It takes the
 * owner returned by fragment.z(), initializes it, and passes its lifecycleRegistry, the given
 * state and a new NavigationCollectorCoroutine to androidx.lifecycle.s.b. The inner coroutine
 * shares this one's flow and confirmation fragment and gets a null completion. label moves from 0
 * to 1 before that call, so a later resume only checks its result and returns Unit. Any other
 * label throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.fragment.app.Fragment
import com.garvavia.mealLog.confirmation.MealLogConfirmationFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

@DebugMetadata(
    c = "com.garvavia.mealLog.confirmation.MealLogConfirmationFragment\$observeNavigation\$\$inlined\$launchAndRepeat\$default\$1",
    f = "MealLogConfirmationFragment.kt",
    l = [16],
    m = "invokeSuspend"
)
class ObserveNavigationCoroutine(
    @JvmField val fragment: Fragment,
    @JvmField val state: androidx.lifecycle.Lifecycle.State,
    @JvmField val flow: MutableSharedFlow,
    completion: Continuation<*>?,
    @JvmField val confirmationFragment: MealLogConfirmationFragment
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    override fun invoke(o: Any?, o1: Any?): Any? {
        val scope = o as CoroutineScope
        return (create(o1 as Continuation<*>, scope) as ObserveNavigationCoroutine).invokeSuspend(Result.success(Unit))
    }

    /**
     * Each launch gets its own instance holding the same fragment, state, flow and confirmation
     * fragment, so state machines are not shared.
     */
    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
        val confirmationFragment = this.confirmationFragment
        return ObserveNavigationCoroutine(fragment, state, flow, completion, confirmationFragment)
    }

    override fun invokeSuspend(o: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val currentLabel = this.label
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // A failed resume result is rethrown here.
            ResultKt.throwOnFailure(o.raw)
        } else {
            ResultKt.throwOnFailure(o.raw)
            // Collect on the view lifecycle while it is at least in the given state.
            val viewOwner = fragment.z()
            viewOwner.initialize()
            val lifecycle = viewOwner.lifecycleRegistry
            // flow and confirmationFragment go to the inner coroutine, while fragment supplies
            // only the lifecycle.
            val collector = NavigationCollectorCoroutine(flow, null, confirmationFragment)
            // label is set before the call, so a resume after suspension lands in the label 1
            // branch.
            this.label = 1
            if (androidx.lifecycle.s.b(lifecycle, state, collector, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
