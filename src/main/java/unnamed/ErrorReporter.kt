package unnamed

import timber.log.Timber

/** Reports an error that the app goes on from (a value it could not read, a call that failed). */
object ErrorReporter : LogWriter by TimberLogger() {
    @JvmStatic
    fun report(error: Throwable) {
        Timber.e(error)
    }
}
