package unnamed

/**
 * The app's logger: errors and info lines go to the log (see [TimberLogger]). View models and
 * repositories take it under the names Logger and Logger2 as well.
 */
interface LogWriter {
    fun logError(e: Throwable)

    fun logInfo(message: String)

    fun logWithTag(tag: String, message: String)
}

typealias Logger2 = LogWriter

typealias Logger = LogWriter
