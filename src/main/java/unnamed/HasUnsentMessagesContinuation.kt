package unnamed

import kotlin.coroutines.Continuation

class HasUnsentMessagesContinuation(
    val repository: ChatRepositoryImpl,
    completion: Continuation?
) : Continuation(completion) {
    var result: Any? = null
    var resumeState: Int = 0

    /**
     * Stores the result and re-enters hasUnsentMessages with this same frame so it continues from
     * its saved state.
     */
    override fun resumeWithResult(result: Any?): Any? {
        this.result = result
        // Flag the frame as resumed before re-entering the repository call.
        resumeState = resumeState or Int.MIN_VALUE
        return repository.hasUnsentMessages(this)
    }
}
