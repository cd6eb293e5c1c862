// The coroutine base classes are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import com.garvavia.discover.DiscoverFragment
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ObserveNavigationContinuation(
    private val fragment: DiscoverFragment,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)
    var label = 0

    /**
     * Stores the resumed result and sets the sign bit of label before calling observeNavigation
     * again with this frame.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return DiscoverFragment.observeNavigation(fragment, null, this)
    }
}
