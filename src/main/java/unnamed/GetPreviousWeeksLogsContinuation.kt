@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl is internal to the standard library, hence the suppression above.
class GetPreviousWeeksLogsContinuation(
    val useCase: GetWeightStreakUseCase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var date: LocalDate? = null
    /**
     * Kept so the resumed function can read the outcome of its last suspension.
     */
    var result: Result<Any?>? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks a resumption, so getPreviousWeeksLogs reuses this
        // continuation instead of creating a new one.
        label = label or Integer.MIN_VALUE
        // Resumes the suspend function with this continuation.
        return (useCase::getPreviousWeeksLogs).startCoroutineUninterceptedOrReturn(this)
    }
}
