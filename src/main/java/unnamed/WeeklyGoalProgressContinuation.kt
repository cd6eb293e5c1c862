/*
 * Holds the suspended state of fetchWeeklyWeightGoalProgress for one fragment. On resumption it
 * stores the raw result and sets label's sign bit while keeping the lower bits. It then re-enters
 * the function with itself, so the function can read the saved label and result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.garvavia.ui.weightUi.WeightGraphFragment",
    f = "WeightGraphFragment.kt",
    l = [157],
    m = "fetchWeeklyWeightGoalProgress"
)
class WeeklyGoalProgressContinuation(
    val fragment: WeightGraphFragment,
    continuation: Continuation<Any?>
) : ContinuationImpl(continuation) {

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        label = label or Int.MIN_VALUE
        return WeightGraphFragment.fetchWeeklyWeightGoalProgress(fragment, this)
    }
}
