/*
 * Maps a URI to a File only when it is not a resource URI, has no scheme or the file scheme, and
 * has an absolute path with a last segment; any other URI gives null.
 */
package unnamed

import android.net.Uri
import java.io.File

class UriToFileMapper : Transformer2<Uri> {

    override fun transform(uri: Uri, options: ImageRequestOptions): File? {
        if (UriUtils.isResourceUri(uri)) {
            return null
        }
        val scheme = uri.scheme
        if (scheme != null && scheme != "file") {
            return null
        }
        val path = uri.path.orEmpty()
        if (!path.startsWith('/') || uri.pathSegments.lastOrNull() == null) {
            return null
        }
        return if (uri.scheme == "file") {
            uri.path?.let { File(it) }
        } else {
            // Without a scheme, the whole URI string becomes the file path.
            File(uri.toString())
        }
    }
}
