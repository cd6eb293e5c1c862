/*
 * Lets a scheduled future be disposed as a coroutine handle; disposing cancels it without
 * interrupting a running task.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle
import java.util.concurrent.ScheduledFuture

private class ScheduledFutureHandle(
    private val future: ScheduledFuture<*>
) : DisposableHandle {

    override fun dispose() {
        future.cancel(false)
    }

    override fun toString(): String =
        "DisposableFutureHandle[$future]"
}
