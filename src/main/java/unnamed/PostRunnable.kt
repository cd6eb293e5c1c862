/*
 * Resumes the continuation with Unit in the running thread, without dispatching again through the
 * given dispatcher.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher

class PostRunnable(
        val value: CoroutineDispatcher,
        val handler: CancellableContinuation<Unit>
    ) : Runnable {
        override fun run() {
            with(handler) { value.resumeUndispatched(Unit) }
        }
    }
