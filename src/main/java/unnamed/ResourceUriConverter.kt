/*
 * Maps an Int resource id to an android.resource URI in the app's own package, or null when the id
 * is unknown.
 */
package unnamed

import android.content.res.Resources
import android.net.Uri
import coil.map.Mapper
import coil.request.Options

class ResourceUriConverter : Mapper<Int, Uri> {
    override fun map(source: Int, options: Options): Uri? {
        val context = options.context
        val packageName = context.packageName
        val resId = source

        try {
            // Throws NotFoundException for unknown ids.
            context.resources.getResourceEntryName(resId) ?: return null
            return Uri.parse("android.resource://$packageName/$resId")
        } catch (e: Resources.NotFoundException) {
            return null
        }

    }
}
