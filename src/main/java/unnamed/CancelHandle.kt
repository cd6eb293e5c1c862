package unnamed

/**
 * Cancels [job] when invoked.
 */
class CancelHandle(private val job: Cancellable) : CancellationHandler() {
    /**
     * Forwards every cancellation signal to the wrapped job.
     */
    override fun onCancel() {
        job.cancel()
    }
}
