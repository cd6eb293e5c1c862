package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ObserveNavigationContinuation14(
    private val host: ActivitiesListFragment,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit marks this call to observeNavigation as a resumption, not a fresh
        // call.
        label = label or Int.MIN_VALUE
        return ActivitiesListFragment.observeNavigation(host, null, this)
    }
}
