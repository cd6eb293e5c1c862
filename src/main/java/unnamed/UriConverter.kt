/*
 * Coil Mapper whose behaviour depends on kind. Kind 0 rewrites an android.resource URI that names
 * a resource by type and name into one that names it by numeric id, returning null for any other
 * URI. Any other kind parses a String into a Uri.
 */
package unnamed

import android.net.Uri
import coil.map.Mapper
import coil.request.Options

class UriConverter(@JvmField val kind: Int) : Mapper<Any, Any> {
    override fun map(value: Any, options: Options): Any? {
        return when (kind) {
            0 -> {
                val uri = value as Uri
                if (uri.scheme == "android.resource") {
                    val authority = uri.authority
                    if (authority != null && !authority.isBlank() &&
                        uri.pathSegments.size == 2
                    ) {
                        val resourceAuthority = uri.authority ?: ""
                        // getResourcesForApplication throws if no package matches the authority.
                        val resources =
                            options.context.packageManager.getResourcesForApplication(resourceAuthority)
                        val pathSegments = uri.pathSegments
                        val type = pathSegments[0]
                        val resId = resources.getIdentifier(
                            pathSegments[1],
                            type,
                            resourceAuthority
                        )
                        // getIdentifier returns 0 when no resource matches, so an unknown name
                        // fails here with IllegalStateException.
                        check(resId != 0) { "Invalid android.resource URI: $uri" }
                        return Uri.parse("android.resource://$resourceAuthority/$resId")
                    }
                }
                null
            }
            else -> Uri.parse(value as String)
        }
    }
}
