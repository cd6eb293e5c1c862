/*
 * Continuation for PrescriptionSelectionFragment.observeNavigation. On resume it stores the raw
 * result and sets the top bit of continuationState. It then calls observeNavigation again, passing
 * itself as the continuation and null for the other argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import com.garvavia.ui.prescriptionSelection.PrescriptionSelectionFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ObserveNavigationContinuation24(
    val fragment: PrescriptionSelectionFragment,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var continuationState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        continuationState = continuationState or Int.MIN_VALUE
        return PrescriptionSelectionFragment.observeNavigation(fragment, null, this)
    }
}
