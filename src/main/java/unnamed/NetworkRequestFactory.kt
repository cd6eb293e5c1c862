/*
 * Builds a platform NetworkRequest from capability and transport codes and wraps it; capabilities
 * the builder rejects are skipped with a warning log instead of failing the build.
 */
package unnamed

import android.net.NetworkRequest
import android.util.Log

internal object NetworkRequestFactory {

    fun buildNetworkRequest(
        capabilities: IntArray,
        transports: IntArray
    ): NetworkRequestCompat {
        val builder = NetworkRequest.Builder()
        for (capability in capabilities) {
            try {
                builder.addCapability(capability)
            } catch (e: IllegalArgumentException) {
                val logger = Logger2.get()
                val tag = NetworkRequestCompat.TAG
                val message = "Ignoring adding capability '$capability'"
                // Warns only when the logger's level allows WARN; the cast requires the current
                // logger to be a LogcatLogger.
                if ((logger as Logger2.LogcatLogger).loggingLevel <= Log.WARN) {
                    Log.w(tag, message, e)
                }
            }
        }
        for (transport in transports) {
            builder.addTransportType(transport)
        }
        val request = builder.build()
        return NetworkRequestCompat(request)
    }
}
