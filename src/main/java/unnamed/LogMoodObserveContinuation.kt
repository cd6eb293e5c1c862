/*
 * Resumption frame for LogMoodFragment.observeNavigation. invokeSuspend stores the resumed value
 * in navigationEvent and sets the sign bit of label. It then calls observeNavigation(null, this)
 * again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LogMoodObserveContinuation(
    private val fragment: LogMoodFragment,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var navigationEvent: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.navigationEvent = result.raw
        this.label = label or Integer.MIN_VALUE
        return fragment.observeNavigation(null, this)
    }
}
