/*
 * Opens a URL string with an ACTION_VIEW intent from the given context. When no activity can
 * handle it, the ActivityNotFoundException is rethrown as an IllegalArgumentException naming the
 * URL.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

class UrlLauncher(private val context: Context) : UrlOpener {
    override fun openUrl(s: String) = try {
        Intent(Intent.ACTION_VIEW, Uri.parse(s)).let(context::startActivity)
    } catch (e: ActivityNotFoundException) {
        throw IllegalArgumentException("Can't open $s.", e)
    }
}
