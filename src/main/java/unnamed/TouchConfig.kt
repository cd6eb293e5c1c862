/*
 * Holds a zero flags value and the platform tap timeout in milliseconds.
 */
package unnamed

import android.view.ViewConfiguration

object TouchConfig {
    val DEFAULT_FLAGS = 0
    val TAP_TIMEOUT = ViewConfiguration.getTapTimeout().toLong()
}
