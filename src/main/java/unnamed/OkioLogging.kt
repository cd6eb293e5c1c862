/*
 * Holds a shared java.util.logging logger named okio.Okio.
 */
package unnamed

import java.util.logging.Logger

internal object OkioLogging {
    val logger: Logger = Logger.getLogger("okio.Okio")
}
