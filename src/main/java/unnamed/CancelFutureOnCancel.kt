/*
 * Cancellation handler that ignores the cause and cancels its scheduled future; passing false lets
 * a task that is already running finish uninterrupted.
 */
package unnamed

import java.util.concurrent.ScheduledFuture

/**
 * Cancel handler that does ScheduledFuture.cancel(false)
 */
internal class CancelFutureOnCancel(
    private val future: ScheduledFuture<*>
) : CancelHandler {
    override fun invoke(cause: Throwable?) {
        future.cancel(false)
    }

    override fun toString(): String = "CancelFutureOnCancel[$future]"
}
