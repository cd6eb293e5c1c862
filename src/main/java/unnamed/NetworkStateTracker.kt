/*
 * Builds a snapshot of the active network from ConnectivityManager and packs the connected,
 * validated, metered and not-roaming flags into Xu1 in that order. With no active network info,
 * the network counts as disconnected and roaming. A SecurityException while reading capabilities
 * is logged and counts as unvalidated.
 */
package unnamed

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Log tag for errors reported from this file.
 */
@JvmField
val TAG: String = Logger2.tagWithPrefix("NetworkStateTracker")

@get:SuppressLint("MissingPermission")
val ConnectivityManager.networkState: Xu1
    get() {
        val activeNetworkInfo = activeNetworkInfo
        val isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected

        val isValidated = try {
            val networkCapabilities = getNetworkCapabilities(activeNetwork)
            // Null capabilities, for example when there is no active network, give false.
            networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
        } catch (e: SecurityException) {
            Logger2.get().error(TAG, "Unable to validate active network", e)
            false
        }

        val isMetered = isActiveNetworkMetered
        val isNotRoaming = activeNetworkInfo != null && !activeNetworkInfo.isRoaming

        return Xu1(isConnected, isValidated, isMetered, isNotRoaming)
    }
