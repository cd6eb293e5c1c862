package unnamed

import kotlin.coroutines.Continuation

class FetchTaCContinuation(
    val repository: FeaturesConfigRepository,
    continuation: Continuation?
) : Continuation(continuation) {

    var result: Any? = null
    var label = 0

    /**
     * Stores the resumed value, then re-enters fetchFlags with this object holding the state.
     */
    override fun invokeSuspend(result1: Result<Any?>): Any? {
        result = result1.raw
        // the sign bit marks this call as a resumption
        label = label or Int.MIN_VALUE
        return repository.fetchFlags(this)
    }
}
