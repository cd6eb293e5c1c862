package unnamed

/** The app's static log, for code that has no logger handed to it. */
object AppLog {
    private val logger = TimberLogger()

    fun log(message: String) = logger.logInfo(message)

    fun logMessage(message: String) = logger.logInfo(message)

    fun logError(error: Throwable) = logger.logError(error)
}
