/*
 * Forwards LogWriter errors and messages to Timber.
 */
package unnamed

import timber.log.Timber

class TimberLogger : LogWriter {

    override fun logError(e: Throwable) {
        Timber.e(e)
    }

    override fun logInfo(message: String) {
        Timber.i(message)
    }

    override fun logWithTag(tag: String, message: String) {
        // Timber applies this tag to the next log call only.
        Timber.tag(tag)
        Timber.i(message)
    }
}
