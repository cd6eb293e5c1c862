/*
 * Resumes LogActivityFragment.observeEvent by storing the result it resumes with and calling
 * observeEvent again with itself as the continuation.
 */
package unnamed

/**
 * Continuation of [LogActivityFragment.observeEvent].
 */
class ObserveEventContinuation10(
    private val fragment: LogActivityFragment,
    completion: BaseContinuation?
) : BaseContinuation(completion) {

    var savedEvent: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        savedEvent = result.raw
        // label gets its sign bit set before observeEvent is re-entered with this continuation.
        label = label or Int.MIN_VALUE
        return LogActivityFragment.observeEvent(fragment, null, this)
    }
}
