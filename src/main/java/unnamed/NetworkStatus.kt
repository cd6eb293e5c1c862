/*
 * An immutable snapshot of a network's capabilities and its available and blocked flags; the
 * defaults describe no network.
 */
package unnamed

import android.net.NetworkCapabilities

data class NetworkStatus(
    val networkCapabilities: NetworkCapabilities? = null,
    val isAvailable: Boolean = false,
    val isBlocked: Boolean = false
)
