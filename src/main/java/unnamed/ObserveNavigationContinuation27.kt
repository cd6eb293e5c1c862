/*
 * Holds the progress of a suspended DiGASelectionFragment.observeNavigation call. On each resume
 * it stores the raw result, sets the sign bit of label and re-enters observeNavigation with this
 * object and a null second argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata
import com.garvavia.digaReprescription.ui.digaSelection.DiGASelectionFragment

@DebugMetadata(
    c = "com.garvavia.digaReprescription.ui.digaSelection.DiGASelectionFragment",
    f = "DiGASelectionFragment.kt",
    l = [52],
    m = "observeNavigation",
)
class ObserveNavigationContinuation(
    @JvmField val fragment: DiGASelectionFragment,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // OR with Int.MIN_VALUE sets only the top bit, so the lower bits of label keep their
        // value.
        label = label or Int.MIN_VALUE
        return DiGASelectionFragment.observeNavigation(fragment, null, this)
    }
}
