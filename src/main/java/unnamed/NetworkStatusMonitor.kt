/*
 * Tracks whether the default network is usable and exposes the result as a Boolean state flow. A
 * connectivity callback folds each availability, blocked-status and capability event into one
 * network status value. The enabled flow maps that value to "available and not blocked". The
 * callback is registered when the process lifecycle starts and unregistered when it stops, because
 * the monitor observes the process lifecycle from construction.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class NetworkStatusMonitor(
    context: Context,
    scope: CoroutineScope,
    subscriptionLoggerMiddleware: ApiEnvironmentResolver
) : ObservableToggle, LifecycleCallbacks {
    /**
     * Looked up on first use in onStart, not at construction.
     */
    private val connectivityManagerLazy: Lazy<ConnectivityManager> =
        lazy { context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }

    private val networkCallback = ConnectivityCallback()

    override val enabledFlow: StateFlow<Boolean>
    override val isEnabled: Boolean get() = enabledFlow.value

    private val networkState: MutableStateFlow<NetworkStatus> = MutableStateFlow(NetworkStatus())

    init {
        // The initial value true holds only until the first mapped status is collected.
        enabledFlow = networkState.map { it.isAvailable && !it.isBlocked }.stateIn(scope, SharingStarted.Eagerly, true)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        connectivityManagerLazy.value.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onStop(owner: LifecycleOwner) {
        connectivityManagerLazy.value.unregisterNetworkCallback(networkCallback)

    }

    private inner class ConnectivityCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Availability alone leaves any earlier blocked flag unchanged.
            networkState.update { it.copy(isAvailable = true) }
        }

        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            networkState.update {
                it.copy(isBlocked = blocked)
            }
        }

        /**
         * Unavailable and lost both clear capabilities, so none remain from the previous network.
         */
        override fun onUnavailable() {
            networkState.update {
                it.copy(
                    isAvailable = false, networkCapabilities = null
                )
            }
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            networkState.update { it.copy(networkCapabilities = networkCapabilities) }
        }

        override fun onLost(network: Network) {
            networkState.update {
                it.copy(
                    isAvailable = false, networkCapabilities = null
                )
            }
        }
    }
}
