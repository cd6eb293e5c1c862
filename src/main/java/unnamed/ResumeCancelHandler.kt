/*
 * Cancels a suspended call when the job it is attached to is cancelled. The cause is computed from
 * the taken state. For dispatched continuations, the handler first coordinates with a reuse claim
 * before cancelling.
 */
package unnamed

internal class ResumeCancelHandler(private val continuation: SuspendedCall<*>) : JobCompletionNode() {

    override val isCancellable: Boolean get() = true

    override fun onCancellation(cause: Throwable?) {

        val v = takeState()

        val e = continuation.getContinuationCancellationCause(v)

        if (continuation.isDispatched) {

            val dispatched = continuation.delegate as DispatchedContinuation<*>
            val updater = DispatchedContinuation.reusableContinuationUpdater

            // Postpone the cancellation while the continuation is claimed for reuse
            while (true) {

                val state = updater.get(dispatched)

                // A claimed continuation receives the cause in place of the claim marker and is
                // not cancelled here. A failed compare-and-set rereads the state.
                if (state == REUSABLE_CLAIMED) {
                    if (updater.compareAndSet(dispatched, REUSABLE_CLAIMED, e)) {
                        return
                    }
                    continue
                }

                // A cause is already stored, so nothing more is done.
                if (state is Throwable) {
                    return
                }

                // Any other state is cleared. On contention the loop retries.
                if (updater.compareAndSet(dispatched, state, null)) {
                    break
                }

            }

        }

        continuation.cancelWithException(e)

        if (!continuation.isDispatched) {
            continuation.detachChild()
        }

    }

}
