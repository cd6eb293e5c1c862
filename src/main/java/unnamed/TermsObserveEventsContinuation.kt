/*
 * Resumes a suspended TermsAndConditionsFragment.observeEvents call. invokeSuspend stores the raw
 * resumption result and sets the sign bit of label. It then re-enters observeEvents with the
 * fragment, null for the middle argument and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
import com.garvavia.tac_odiga.TermsAndConditionsFragment

class TermsObserveEventsContinuation(
    val nonSuspendContinuation: TermsAndConditionsFragment,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        label = label or Integer.MIN_VALUE

        return TermsAndConditionsFragment.observeEvents(nonSuspendContinuation, null, this)
    }
}
