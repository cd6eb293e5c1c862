/*
 * Keeps the resumed result and label between suspensions of CourseOverviewFragment.observeEvent
 * and re-enters that function when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import com.garvavia.discover.courseOverview.CourseOverviewFragment
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state for CourseOverviewFragment.observeEvent.
class ObserveEventContinuation6(
    private val fragment: CourseOverviewFragment,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // Sets the sign bit of label and keeps its lower bits.
        label = label or Integer.MIN_VALUE

        // Null replaces the second argument on re-entry.
        return CourseOverviewFragment.observeEvent(fragment, null, this)
    }
}
