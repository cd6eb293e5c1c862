/*
 * Keeps the resume state for the fragment's observeEvents suspend call. invokeSuspend records the
 * raw result and sets the sign bit of label. It then calls the static observeEvents again with the
 * owner fragment, a null second argument and this object as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.garvavia.goals.review.fragment.ReviewGoalFragment
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.garvavia.goals.review.fragment.ReviewGoalFragment",
    f = "ReviewGoalFragment.kt",
    l = [79],
    m = "observeEvents"
)
class ObserveEventsContinuation4(val owner: ReviewGoalFragment, completion: BaseContinuation?) : BaseContinuation(completion) {
    var result1: Any? = null
    var label: Int = 0

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result1 = `$result`.raw
        // Only the sign bit changes; for example label 3 becomes -2147483645.
        this.label = this.label or Int.MIN_VALUE
        return ReviewGoalFragment.observeEvents(this.owner, null, this)
    }
}
