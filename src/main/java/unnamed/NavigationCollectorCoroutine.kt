/*
 * Coroutine body that collects a MutableSharedFlow with a NavigationEventCollector bound to the
 * meal log confirmation fragment. label is 0 before collection starts and 1 once collect has been
 * entered. If collect suspends, the coroutine is resumed with label 1, only checks its result, and
 * returns Unit. invoke builds a fresh instance per launch through create and starts it with a
 * successful Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.garvavia.mealLog.confirmation.MealLogConfirmationFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

@DebugMetadata(
    c = "com.garvavia.mealLog.confirmation.MealLogConfirmationFragment\$observeNavigation\$\$inlined\$launchAndRepeat\$default\$1\$1",
    f = "MealLogConfirmationFragment.kt",
    l = [17],
    m = "invokeSuspend"
)
class NavigationCollectorCoroutine(
    @JvmField val flow: MutableSharedFlow,
    completion: Continuation<*>?,
    @JvmField val fragment: MealLogConfirmationFragment
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    override fun invoke(o: Any?, o1: Any?): Any? {
        val scope = o as CoroutineScope
        return (create(o1 as Continuation<*>, scope) as NavigationCollectorCoroutine).invokeSuspend(Result.success(Unit))
    }

    /**
     * The new instance keeps flow and fragment but takes the new completion, and the scope value
     * is not stored.
     */
    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
        val fragment = this.fragment
        return NavigationCollectorCoroutine(flow, completion, fragment)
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
            val collector = NavigationEventCollector<Any?>(fragment)
            // label is set before collect, so a resume after suspension lands in the label 1
            // branch.
            this.label = 1
            if (flow.collect(collector, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
