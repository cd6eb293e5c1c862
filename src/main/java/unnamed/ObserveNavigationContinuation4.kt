/*
 * Resumes LogStepsFragment.observeNavigation. u stores the delivered value in result, sets the top
 * bit of label, and calls observeNavigation again with the fragment, null and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.garvavia.ui.activitiesUi.LogStepsFragment",
    f = "LogStepsFragment.kt",
    l = [62],
    m = "observeNavigation",
)
class ObserveNavigationContinuation4(
    private val fragment: LogStepsFragment,
    completion: iV?,
) : iV(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun u(value: Any?): Any? {
        result = value
        label = label or Int.MIN_VALUE
        return LogStepsFragment.observeNavigation(fragment, null, this)
    }
}
