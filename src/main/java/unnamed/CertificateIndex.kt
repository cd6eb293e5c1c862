/*
 * Indexes trusted CA certificates by subject name so a certificate's issuer can be found:
 * candidates sharing its issuer principal are looked up, then confirmed by checking the signature
 * against each one's public key.
 */
package unnamed

import okhttp3.internal.tls.TrustRootIndex
import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

class CertificateIndex(vararg caCerts: X509Certificate) : TrustRootIndex {
    val issuersByPrincipal = LinkedHashMap<X500Principal, MutableSet<X509Certificate>>()

    init {
        caCerts.forEach { root ->
            val subjectX500Principal = root.subjectX500Principal
            val issuers =
                issuersByPrincipal.getOrPut(subjectX500Principal) { LinkedHashSet<X509Certificate>() }
            issuers.add(root)
        }
    }

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        val caPrincipal = cert.issuerX500Principal
        var result: X509Certificate? = null
        val issuers = issuersByPrincipal.get(caPrincipal) ?: return null
        // Candidates are tried in insertion order. The first whose key verifies wins, and any
        // exception just moves on to the next, so null means no candidate matched.
        for (issuer in issuers) {
            try {
                // Throws if the certificate is not signed by this issuer
                cert.verify(issuer.publicKey)
                result = issuer
                break
            } catch (e: Exception) {
            }
        }
        return result
    }

    override fun equals(other: Any?): Boolean = other === this || other is CertificateIndex &&
            other.issuersByPrincipal == issuersByPrincipal

    override fun hashCode(): Int = issuersByPrincipal.hashCode()
}
