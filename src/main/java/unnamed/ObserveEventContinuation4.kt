/*
 * Stores the resumed result and label for a suspended UserImageFragment.observeEvent call, then
 * calls it again with itself.
 */
package unnamed

import com.garvavia.ui.userImage.UserImageFragment
import kotlin.coroutines.Continuation

@Suppress("ClassName", "UNUSED_ANONYMOUS_PARAMETER")
internal class ObserveEventContinuation4(
    private val fragment: UserImageFragment,
    completion: Continuation<*>?,
) : BaseContinuation(completion) {

    public var result: Any? = null

    public var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // label keeps its lower bits and gains the sign bit before observeEvent runs again with
        // this object.
        this.label = label or Int.MIN_VALUE
        return UserImageFragment.observeEvent(fragment, this)
    }
}
