/*
 * Casts each result to Throwable and fails the waiting continuation, unless it has already
 * completed.
 */
package unnamed

class ErrorResultCallback<T>(private val continuation: SuspendedContinuation) : ResultListener<T> {
    override fun onResult(result: T) {
        val error = result as Throwable
        if (!continuation.isCompleted) {
            continuation.resumeWith(Result.failure(error))
        }
    }
}
