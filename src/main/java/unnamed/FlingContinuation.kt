/*
 * Holds continuation state for a suspending animateFling call: invokeSuspend stores the result,
 * sets label's sign bit and reenters animateFling with this continuation.
 */
package unnamed

class FlingContinuation(
    val scrollScope: ScrollHandler,
    completion: ContinuationBase?,
) : ContinuationBase(completion) {

    var owner: ScrollTarget? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? = run {
        this.result = result.raw
        label = label or Int.MIN_VALUE
        scrollScope.animateFling(0L, this)
    }
}
