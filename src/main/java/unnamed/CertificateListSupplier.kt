/*
 * Builds the certificate list used for pin checking. When the pin checker has a chain cleaner, the
 * chain is cleaned for the hostname; otherwise the raw chain is used. Every element is cast to
 * X509Certificate, so any other certificate type throws ClassCastException.
 */
package unnamed

import java.security.cert.Certificate
import java.security.cert.X509Certificate

class CertificateListSupplier(
    val pinChecker: PinChecker,
    val chain: List<Certificate>,
    val hostname: String
) : () -> List<X509Certificate> {
    override fun invoke(): List<X509Certificate> {
        val certificateChainCleaner: ChainCleaner? = pinChecker.chainCleaner

        val certificatesToCheck = if (certificateChainCleaner != null) {
            certificateChainCleaner.clean(hostname, chain)
        } else {
            chain
        }

        return certificatesToCheck.map { it as X509Certificate }
    }
}
