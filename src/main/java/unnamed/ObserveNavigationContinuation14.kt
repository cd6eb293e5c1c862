/*
 * Continuation for ActivitiesListFragment.observeNavigation. Each invokeSuspend records the raw
 * result and sets the sign bit of label without changing its lower bits. It then re-enters
 * observeNavigation with host, null and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ObserveNavigationContinuation14(
    private val host: ActivitiesListFragment,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        label = label or Int.MIN_VALUE
        return ActivitiesListFragment.observeNavigation(host, null, this)
    }
}
