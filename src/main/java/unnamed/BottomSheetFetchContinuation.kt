/*
 * Continuation frame that resumes HomeBottomSheetManager.fetchNextBottomSheetData after a
 * suspension. Its date, map, iterator, flag and owner fields are slots that the fetch can fill
 * before suspending and read after resuming.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class BottomSheetFetchContinuation(val manager: HomeBottomSheetManager, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var date: LocalDate? = null

    var results: Map<*, *>? = null

    var iterator: Iterator<*>? = null

    var hasNextFlag: Boolean = false

    var owner: HomeBottomSheetManager? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // Setting the sign bit of label marks this frame as resumed; the other arguments are
        // passed as null and false.
        this.label = this.label or Int.MIN_VALUE
        return this.manager.fetchNextBottomSheetData(null, null, false, this)
    }

}
