/*
 * On resume, it stores the result, sets the top bit of label and calls publisher.shouldLogSession
 * again with this continuation.
 */
package unnamed

// Continuation of SessionFirelogPublisherImpl.shouldLogSession
class ShouldLogSessionContinuation(private val publisher: SessionFirelogPublisherImpl, completion: iV?) : iV(completion) {
    var savedPublisher: SessionFirelogPublisherImpl? = null
    var result: Any? = null
    var label: Int = 0

    override fun u(result: Any?): Any? {
        this.result = result
        // The lower bits of label are kept; only bit 31 is set.
        label = label or 0x80000000.toInt()
        return publisher.shouldLogSession(this)
    }
}
