/*
 * Keeps the resume state for the fragment's collectNavigation suspend call. invokeSuspend records
 * the raw result and sets the sign bit of label. It then calls the static collectNavigation again
 * with the owner fragment, a null second argument and this object as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.garvavia.digaReprescription.ui.represcriptionSuccess.RePrescriptionSuccessFragment
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.garvavia.digaReprescription.ui.represcriptionSuccess.RePrescriptionSuccessFragment",
    f = "RePrescriptionSuccessFragment.kt",
    l = [47],
    m = "collectNavigation"
)
class CollectNavigationContinuation2(
    val owner: RePrescriptionSuccessFragment,
    completion: BaseContinuation?
) : BaseContinuation(completion) {
    var result1: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result1 = result.raw
        // The step bits survive the OR; for example label 2 becomes -2147483646.
        this.label = this.label or Int.MIN_VALUE
        return RePrescriptionSuccessFragment.collectNavigation(owner, null, this)
    }
}
