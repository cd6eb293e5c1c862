/*
 * Computes a value chosen by kind. Kind 0 returns the anchor a drag state is at or heading to, and
 * any other kind returns a TLS connection's peer certificates.
 */
package unnamed

import java.security.cert.X509Certificate

class ValueSupplier2 (
    private val kind: Int,
    private val target: Any
) : Function0<Any?> {
    override fun invoke(): Any? {
        when(kind){
            0 -> {
                val g = target as AnchorDragState
                var value = g.dragTargetState.value
                // A set drag target wins; otherwise the result is based on the current value.
                if (value == null) {
                    val f = g.offsetState.floatValue
                    // A NaN offset means no position is known, so the current value is returned
                    // unchanged.
                    if (!f.isNaN()) {
                        value = g.currentValueState.value
                        val anchors = g.anchors()
                        val f1 = anchors.anchorPositionOf(value)
                        // Only moves off the current value when its anchor position is known and
                        // differs from the offset.
                        if (f1 != f && !f1.isNaN()) {
                            // Move to the nearest anchor in the direction of the current offset.
                            val closest = if (f1 < f) anchors.nearestAnchor(f, true) else anchors.nearestAnchor(f, false)
                            if (closest != null) {
                                value = closest
                            }
                        }
                    } else {
                        value = g.currentValueState.value
                    }
                }
                return value
            }
            else -> {
                // Throws when the connection has no handshake, and fails if any certificate is not
                // X509.
                return (target as TlsConnection).handshake!!.peerCertificates().map { it as X509Certificate }
            }
        }
    }
}
