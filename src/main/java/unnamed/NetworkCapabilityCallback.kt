/*
 * Reports connectivity changes to a NetworkStateTracker. Each capability change becomes a
 * NetworkState of internet, validated, metered and not-roaming flags. A lost network triggers a
 * fresh read of the active network.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class NetworkCapabilityCallback(val listener: NetworkStateTracker) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        Logger2.get().debug(NetworkStates.TAG, "Network capabilities changed: $capabilities")
        // 12: internet, 16: validated, 11: not metered, 18: not roaming
        val hasInternet = capabilities.hasCapability(12)
        val isValidated = capabilities.hasCapability(16)
        // Metered is the inverse of not-metered: a network lacking capability 11 gives true.
        val isMetered = capabilities.hasCapability(11).xor(true)
        val isNotRoaming = capabilities.hasCapability(18)
        this.listener.setState(
            NetworkState(
                hasInternet,
                isValidated,
                isMetered,
                isNotRoaming
            )
        )
    }

    override fun onLost(network: Network) {
        Logger2.get().debug(NetworkStates.TAG, "Network connection lost")
        val acc = this.listener
        // It asks the tracker's ConnectivityManager for the current state rather than assuming no
        // connection, so a network that is still active keeps being reported.
        acc.setState(NetworkStates.getActiveNetworkState(acc.connectivityManager))
    }
}
