package unnamed

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Reports the failure and resumes the continuation with it.
 */
class ErrorReportingCallback(
    private val onError: GoogleFitRepository,
    private val continuation: CancellableContinuation<Unit>
) : FailureListener {
    override fun onFailure(exception: Exception) {
        // The failure is reported first; resuming then rethrows it at the suspended caller.
        onError.errorReporter.report(exception)
        continuation.resumeWithException(exception)
    }
}
