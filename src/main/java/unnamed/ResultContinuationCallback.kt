/*
 * Bridges a completed task result into a suspended coroutine. The listener holds the continuation
 * and, on completion, resumes it with the result, resumes it with the task's exception, or cancels
 * it.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation

class ResultContinuationCallback(
    val continuation: Any?
) : OnCompleteListener<Any?> {

    /**
     * The stored value is cast back to CancellableContinuation in onComplete, so only this typed
     * constructor guarantees that cast succeeds.
     */
    constructor(analytics: CancellableContinuation<Any?>) : this(analytics as Any?)

    // Forwards the task outcome to the suspended continuation.
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        @Suppress("UNCHECKED_CAST")
        val target = continuation as CancellableContinuation<Any?>
        // The exception is checked before isCanceled, so a failed task always resumes with
        // failure. A cancel passes no cause.
        if (exception == null) {
            if (task.isCanceled) {
                target.cancel(null)
            } else {
                target.resumeWith(Result.success(task.result))
            }
        } else {
            target.resumeWith(Result.failure(exception))
        }
    }
}
