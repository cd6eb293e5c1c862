/*
 * Logs each error through owner.logger, then resumes the waiting continuation with that same
 * exception as a failure.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation

class ExceptionFailureCallback(
    private val owner: GoogleFitRepository,
    private val taskSource: CancellableContinuation<ServiceSingletons>,
) : ErrorCallback {
    override fun onError(e: Exception) {
        owner.logger.log(e)
        taskSource.resumeWith(Result.failure<Exception>(e))
    }
}
