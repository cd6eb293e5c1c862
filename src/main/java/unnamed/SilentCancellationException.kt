/*
 * A CancellationException whose fillInStackTrace records nothing, so every instance carries an
 * empty stack trace.
 */
package unnamed

import java.util.concurrent.CancellationException

class SilentCancellationException : CancellationException() {
    override fun fillInStackTrace(): Throwable {
        stackTrace = arrayOf()
        return this
    }
}
