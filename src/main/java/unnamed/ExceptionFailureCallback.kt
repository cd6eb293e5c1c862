package unnamed

class ExceptionFailureCallback(
    private val owner: GoogleFitRepository,
    private val taskSource: CancellableContinuation2,
) : ErrorCallback {
    /**
     * Logs the exception first, then resumes the waiting continuation with it.
     */
    override fun onError(e: Exception) {
        owner.logger.log(e)
        taskSource.resumeWith(Result.failure<Exception>(e))
    }
}
