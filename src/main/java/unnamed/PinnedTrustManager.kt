/*
 * Checks a host's certificate chain with the platform X509TrustManagerExtensions and returns the
 * chain that check produces. Certificate failures become SSLPeerUnverifiedException. Two instances
 * are equal when they wrap the same trust manager object.
 */
package unnamed

import android.net.http.X509TrustManagerExtensions
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/**
 * Cleans a server certificate chain by verifying it with [X509TrustManagerExtensions].
 */
internal class PinnedTrustManager(
    private val trustManager: X509TrustManager,
    private val extensions: X509TrustManagerExtensions,
) : ChainCleaner(7) {

    /**
     * The list is copied into an array because checkServerTrusted takes one, along with the
     * hostname.
     */
    override fun clean(hostname: String, chain: List<X509Certificate>): List<X509Certificate> {
        val array = chain.toTypedArray()

        return try {
            extensions.checkServerTrusted(array, KEY_EXCHANGE_ALGORITHM, hostname)
        } catch (error: CertificateException) {
            // The original CertificateException stays attached as the cause.
            throw SSLPeerUnverifiedException(error.message).also { it.initCause(error) }
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is PinnedTrustManager
                && other.trustManager === trustManager
    }

    /**
     * The identity hash matches the reference comparison in equals.
     */
    override fun hashCode(): Int = System.identityHashCode(trustManager)

    companion object {
        private const val KEY_EXCHANGE_ALGORITHM = "RSA"
    }
}
