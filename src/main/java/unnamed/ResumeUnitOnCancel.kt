/*
 * Completion handler that resumes the continuation with Unit whatever the cause, including null.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation

class ResumeUnitOnCancel(val continuation: CancellableContinuation<ServiceSingletons>) : CompletionHandlerNode() {

    override fun onCancelling(): Boolean = false

    override fun invoke(cause: Throwable?) {
        continuation.resume(Unit)
    }
}
