// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class BookingReminderFetchContinuation(
    val owner: HomeBottomSheetManager,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    /**
     * These fields hold the fetch's locals while it is suspended.
     */
    var firstManager: HomeBottomSheetManager? = null
    var secondManager: HomeBottomSheetManager? = null
    var pendingItems: Collection<*>? = null
    var itemIterator: Iterator<*>? = null
    var collectedItems: Collection<*>? = null
    var result: Any? = null
    var labelState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // The sign bit marks this call as a resumption, and the lower bits keep the label.
        labelState = labelState or Integer.MIN_VALUE
        // The null argument is passed on; state travels in this continuation.
        return owner.fetchInitialCallBookingReminderBottomSheetData(null, this)
    }
}
