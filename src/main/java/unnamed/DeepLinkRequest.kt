/*
 * Wraps three loosely typed values plus a kind switch. The Intent constructor fills them from the
 * intent's data, action and type with kind 1. a() reads the same fields as providers to build an
 * IQ2, and toString prints the deep-link fields only for kind 1.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

class DeepLinkRequest(val uri: Any?, val action: Any?, val mimeType: Any?, val kind: Int) :
    NL2 {
    constructor(intent: Intent) : this(intent.data, intent.action, intent.type, 1)

    /**
     * Each cast throws ClassCastException if the field holds another type; the Context is reached
     * through the nested a fields of mimeType.
     */
    override fun a(): Any {
        val request = (uri as NL2).a()
        val config = (action as NL2).a() as WN2
        val context = ((mimeType as rs).a as QS).a as Context
        return IQ2((request as u03), context)
    }

    override fun toString(): String {
        // Null fields are left out, so a request with only a uri prints NavDeepLinkRequest{
        // uri=... }; any other kind falls back to the default Object string.
        return when (kind) {
            1 -> {
                val sb = StringBuilder("NavDeepLinkRequest{")
                val u: Uri? = uri as Uri?
                if (u != null) {
                    sb.append(" uri=")
                    sb.append(u.toString())
                }
                val a1: String? = action as String?
                if (a1 != null) {
                    sb.append(" action=")
                    sb.append(a1)
                }
                val m: String? = mimeType as String?
                if (m != null) {
                    sb.append(" mimetype=")
                    sb.append(m)
                }
                sb.append(" }")
                sb.toString()
            }
            else -> super.toString()
        }
    }
}
