/*
 * Holds resumption state for AccessCodeFragment.collectNavigation. invokeSuspend stores the raw
 * result, sets the top bit of label with Int.MIN_VALUE, and calls collectNavigation again with
 * this continuation, so each resumption goes back through that function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed


import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import com.garvavia.digaReprescription.ui.accessCode.AccessCodeFragment

class CollectNavigationContinuation3(
    val fragment: AccessCodeFragment,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        this.label = this.label or Int.MIN_VALUE
        return AccessCodeFragment.collectNavigation(this.fragment, null, this as Continuation<Unit>)
    }
}
