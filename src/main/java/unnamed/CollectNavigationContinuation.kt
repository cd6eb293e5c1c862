/*
 * Continuation for NutritionCompassFeedbackFragment.collectNavigation. When resumed, it stores the
 * outcome and sets the sign bit of label while keeping its lower bits. It then calls
 * collectNavigation again with this object, so the call continues from the saved label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package unnamed

import com.garvavia.ui.nutritionCompassUi.NutritionCompassFeedbackFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectNavigationContinuation(
    private val fragment: NutritionCompassFeedbackFragment,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        label = label or Int.MIN_VALUE
        return NutritionCompassFeedbackFragment.collectNavigation(fragment, null, this)
    }
}
