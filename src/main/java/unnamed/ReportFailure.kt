package unnamed

/** Logs a failure under the message that tells what failed. */
fun reportFailure(message: String, error: Throwable, logger: LogWriter) {
    logger.logError(Error(message, error))
}
