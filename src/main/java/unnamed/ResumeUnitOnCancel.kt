package unnamed

class ResumeUnitOnCancel(val continuation: CancellableContinuation2) : CompletionHandlerNode() {

    override fun onCancelling(): Boolean = false

    /**
     * Resumes with Unit for any cause, including null, so the waiter always continues normally.
     */
    override fun invoke(cause: Throwable?) {
        continuation.resume(Unit)
    }
}
