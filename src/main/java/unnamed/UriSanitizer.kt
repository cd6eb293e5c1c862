package unnamed

import android.net.Uri

/**
 * replace dynamic path segments (longer than 4 characters and containing a digit) with "*"
 */
fun sanitize(uri: Uri): String = Uri.Builder().apply {
        // Only scheme, host and path are kept, so port, query and fragment are dropped.
        scheme(uri.scheme)
        authority(uri.host)
        uri.pathSegments.map { segment ->
            if (segment.length > 4) {
                if (segment.any { it.isDigit() }) "*" else segment
            } else {
                // We assume that short strings are not dynamic. This may be wrong in some cases.
                segment
            }
        }.forEach { appendPath(it) }
    }.build().toString()
