/*
 * Resumes a continuation with the first result and drops any result after it completes or is
 * cancelled.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation

class ResultForwarder<T>(
    val target: CancellableContinuation<ServiceSingletons>
) : ResultCallback7<T> {
    override fun onResult(result: T) {
        val t = target
        if (!t.isCompleted) {
            t.resume(result)
        }
    }
}
