/*
 * Socket adapter. a matches sockets by their class-name prefix. b walks up the socket's class
 * hierarchy to OpenSSLSocketImpl and wraps that class.
 */
package unnamed

import javax.net.ssl.SSLSocket

internal class dc : I70.a {
    override fun a(sslSocket: SSLSocket): Boolean {
        return sslSocket::class.java.name.startsWith("com.google.android.gms.org.conscrypt.")
    }

    override fun b(sslSocket: SSLSocket): TlsSocketAdapter {
        var socketClass: Class<*> = sslSocket.javaClass
        val socketTaggedClass = socketClass
        // Walks up the hierarchy until the OpenSSLSocketImpl class is found
        while (socketClass.simpleName != "OpenSSLSocketImpl") {
            // Reaching the top of the hierarchy without a match throws an AssertionError that
            // names the socket's own class.
            socketClass = socketClass.superclass ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketTaggedClass")
        }
        return ConscryptSocket(socketClass)
    }
}
