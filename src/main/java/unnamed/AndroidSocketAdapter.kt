/*
 * Adapts SSL sockets that Android's SSLSockets API supports to the TlsSocketAdapter contract.
 * matchesSocket tests a socket, and isSupported defers to AndroidTlsPlatform. configureTls turns
 * on session tickets and ALPN, and getSelectedProtocol reads the protocol that ALPN settled on.
 */
package unnamed

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import java.io.IOException
import javax.net.ssl.SSLSocket

@SuppressLint("NewApi")
class AndroidSocketAdapter : TlsSocketAdapter {

    override fun matchesSocket(socket: SSLSocket): Boolean =
        SSLSockets.isSupportedSocket(socket)

    override fun isSupported(): Boolean =
        AndroidTlsPlatform.isAvailable()

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(socket: SSLSocket): String? =
        socket.applicationProtocol?.takeIf { it.isNotEmpty() }

    @SuppressLint("NewApi")
    override fun configureTls(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<WireProtocol>,
    ) {
        try {
            // Enable session tickets.
            SSLSockets.setUseSessionTickets(
                socket,
                true,
            )
            // Enable ALPN.
            val parameters = socket.sslParameters
            val protocolStrings = AndroidTlsPlatform.alpnProtocolNames(protocols)
            parameters.applicationProtocols = protocolStrings.toTypedArray()
            socket.sslParameters = parameters
        } catch (e: IllegalArgumentException) {
            throw IOException("Android internal error", e)
        }
    }
}
