/*
 * Builds a Coil cache key from a File's path, adding ":" and the last-modified time when
 * includeModified is set; non-File data fails the cast.
 */
package unnamed

import coil.key.Keyer
import coil.request.Options
import java.io.File

class FileKeyFunction(
	val includeModified: Boolean,
) : Keyer<Any> {
	override fun key(data: Any, options: Options): String? {
		val file = data as File
		return if (this.includeModified) {
			"${file.path}:${file.lastModified()}"
		} else {
			file.path
		}
	}
}
