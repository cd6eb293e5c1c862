/*
 * Resumes a suspended coroutine with the outcome stored in a job's state.
 */
package unnamed


import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Deferred
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationResumeHandler<T>(
    val continuation: CancellableContinuation<T>,
) : ResumeHandlerBase() {
    override fun onFailure(cause: Throwable?) {
		// The cause argument is ignored and the job's stored state decides the outcome: an
		// exceptional completion resumes with its cause, and any other state is unwrapped and cast
		// to T.
		when (val state = Deferred.state.get(job())) {
			is CompletedExceptionally -> continuation.resumeWithException(state.cause)
			else -> @Suppress("UNCHECKED_CAST") continuation.resume(state.unwrapSnapshotValue() as T)
		}
    }
    override val isCancellable: Boolean
        get() = false
}
