/*
 * Event loop base whose delayed tasks go to the shared DefaultDelayExecutor by default, while
 * subclasses supply the thread.
 */
package unnamed

abstract class DelayedTaskDispatcher : EventLoopBase() {
    abstract fun getThread(): Thread

    open fun postDelayed(delayMillis: Long, runnable: TaskQueueEventLoop.DelayedTask) {
        DefaultDelayExecutor.instance.schedule(delayMillis, runnable)
    }
}
