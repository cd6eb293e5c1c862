package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/**
 * Every method takes the socket explicitly, so one adapter instance can serve many sockets.
 */
interface TlsSocketAdapter {
    /**
     * Returns true when this adapter can be used with [sharedSslSocket].
     */
    fun matchesSocket(sharedSslSocket: SSLSocket): Boolean

    /**
     * Returns true when this adapter is usable at runtime.
     */
    fun isSupported(): Boolean

    /**
     * Returns the selected protocol, or null if none was negotiated.
     */
    fun getSelectedProtocol(sharedSslSocket: SSLSocket): String?

    /**
     * Configure a socket for connection.
     */
    fun configureTls(sslSocket: SSLSocket, hostname: String, protocols: List<Protocol>)
}
