/*
 * Continuation for a suspended scroll: on resume it keeps the raw result, sets label's high bit
 * and re-enters scroller.scrollBy(0f, this).
 */
package unnamed

class RelativeScrollByContinuation(val scroller: RelativeScroller, completion: ContinuationBase?) :
    ContinuationBase(completion) {
    lateinit var scrollerRef: RelativeScroller

    var result: Any? = null

    var label = 0

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        result = p1.raw
        label =
            label or Int.MIN_VALUE
        return scroller.scrollBy(0f, this)
    }
}
