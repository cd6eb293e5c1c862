/*
 * Lets a coroutine cancellation interrupt a thread that is blocked in work, using a four-state
 * machine held in an atomic int. cancel moves RUNNING to INTERRUPTING, interrupts the thread, then
 * publishes INTERRUPTED. finish moves RUNNING to FINISHED and runs disposableHandle. Both sides
 * compare-and-set from RUNNING, so exactly one of them wins.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class ThreadBoundJob : CancellationNode() {
    @Volatile
    private var `_state$volatile`: Int = STATE_RUNNING
    var disposableHandle: OnCompleteTrigger? = null
    /**
     * Captured at construction, so the job must be created on the thread that will run the
     * blocking work; cancel interrupts this thread.
     */
    val blockingThread: Thread = Thread.currentThread()

    /**
     * Marks the blocking work as finished. If the thread was interrupted by [cancel],
     * its interrupted status is cleared instead.
     */
    fun finish() {
        while (true) {
            when (val state = stateScopeUpdater.get(this)) {
                STATE_RUNNING -> {
                    if (stateScopeUpdater.compareAndSet(this, state, STATE_FINISHED)) {
                        // Only the side that wins the RUNNING transition gets here; if cancel won
                        // first, finish takes the INTERRUPTED branch and skips the handle.
                        disposableHandle?.onComplete()
                        return
                    }
                }
                // wait until the interrupting side has finished
                STATE_INTERRUPTING -> continue
                // Spinning through INTERRUPTING ensures finish never returns before the interrupt
                // has landed, so clearing the flag cannot leave a stray interrupt behind.
                STATE_INTERRUPTED -> {
                    // the job was cancelled while executing the thread block, so clear the interrupted status
                    Thread.interrupted()
                    return
                }
                else -> throwIllegalState(state)
            }
        }
    }

    override fun cancel(cause: Throwable) {
        while (true) {
            when (val state = stateScopeUpdater.get(this)) {
                STATE_RUNNING -> {
                    if (stateScopeUpdater.compareAndSet(this, state, STATE_INTERRUPTING)) {
                        // interrupt thread with work
                        blockingThread.interrupt()
                        stateScopeUpdater.set(this, STATE_INTERRUPTED)
                        return
                    }
                }
                // Cancelling after finish, or a second time, does nothing, so the thread is
                // interrupted at most once.
                STATE_FINISHED, STATE_INTERRUPTING, STATE_INTERRUPTED -> return
                else -> throwIllegalState(state)
            }
        }
    }

    override fun isScopedCoroutine(): Boolean = true

    companion object {
        private const val STATE_RUNNING = 0
        private const val STATE_FINISHED = 1
        private const val STATE_INTERRUPTING = 2
        private const val STATE_INTERRUPTED = 3

        fun throwIllegalState(state: Int): Nothing {
            error("Illegal state $state")
        }

        private val stateScopeUpdater: AtomicIntegerFieldUpdater<ThreadBoundJob> =
            AtomicIntegerFieldUpdater.newUpdater(
                ThreadBoundJob::class.java,
                "_state\$volatile"
            )
    }
}
