package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a blocking [block] on the current thread so that cancellation of the job in the scope's context
 * interrupts that thread. Such an interruption is rethrown as a [CancellationException].
 */
internal class InterruptibleRunner(
    private val scope: CoroutineScope,
    private val block: () -> Any?
) {
    /**
     * Register an interrupt handler with the job of the scope's context, then call [block] and clear the
     * interrupt handling again once it has finished.
     */
    fun run(): Any? {
        // The job is read from this context to attach the handler that interrupts the thread on
        // cancellation.
        val context = scope.coroutineContext
        try {
            val threadState = InterruptState()
            threadState.cancelHandle = Jobs.attachHandler(Jobs.jobOf(context), true, threadState)
            // Retries only when the compare-and-set fails because the state changed between the
            // read and the update.
            while (true) {
                val updater = InterruptState.stateUpdater
                val state = updater.get(threadState)
                if (state != 0) {
                    // States 2 and 3 are accepted as they are; any other one is invalid here.
                    if (state != 2 && state != 3) {
                        InterruptState.invalidState(state)
                    }
                } else if (!updater.compareAndSet(threadState, state, 0)) {
                    continue
                }
                // Runs after the state checks, with the handler attached, so cancellation during
                // it interrupts this thread.
                try {
                    return block()
                } finally {
                    // Runs even when block throws, so interrupt handling is cleared before run
                    // returns or rethrows.
                    threadState.clearInterrupt()
                }
            }
        } catch (ie: InterruptedException) {
            // Reports the interruption as cancellation and keeps the InterruptedException as its
            // cause.
            throw CancellationException("Blocking call was interrupted due to parent cancellation")
                .initCause(ie)
        }
    }
}
