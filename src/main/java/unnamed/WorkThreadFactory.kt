package unnamed

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * A thread factory which creates background [Thread]s.
 *
 * Thread names are "WM.task-" or "androidx.work-" followed by a running thread index.
 */
class WorkThreadFactory(
    @JvmField val useWmPrefix: Boolean,
) : ThreadFactory {
    @JvmField
    val threadCount = AtomicInteger(0)

    override fun newThread(runnable: Runnable): Thread {
        val type = if (useWmPrefix) "WM.task-" else "androidx.work-"
        // incrementAndGet numbers the first thread 1, e.g. "WM.task-1", and concurrent calls never
        // share a number.
        return Thread(runnable, buildString { append(type).append(threadCount.incrementAndGet()) })
    }
}
