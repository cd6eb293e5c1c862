@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import com.garvavia.discover.mealPlans.MealPlansFragment
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

// Continuation state of MealPlansFragment.observeNavigation.
@DebugMetadata(
    className = "com.garvavia.discover.mealPlans.MealPlansFragment",
    sourceFile = "MealPlansFragment.kt",
    lineNumbers = [42],
    methodName = "observeNavigation"
)
class ObserveNavigationContinuation(
    val fragment: MealPlansFragment,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    /**
     * Each resume stores the raw result and re-enters observeNavigation with this object instead
     * of a new one.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        val label = label
        // The sign bit marks a resume. observeNavigation clears it and continues from the saved
        // label.
        this.label = label or Int.MIN_VALUE
        return MealPlansFragment.observeNavigation(fragment, null, this)
    }
}
