/*
 * Declares two delay hooks: one takes a cancellable continuation, the other a Runnable and
 * coroutine context and returns a DisposableHandle.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle
import kotlin.coroutines.CoroutineContext

/**
 * Schedules work to run after a delay.
 */
interface DelayScheduler {
    fun scheduleResume(delayMillis: Long, continuation: CancellableContinuation<Unit>)

    fun scheduleTimeout(delayMillis: Long, task: Runnable, context: CoroutineContext): DisposableHandle
}
