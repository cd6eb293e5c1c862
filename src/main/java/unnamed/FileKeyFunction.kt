package unnamed

import coil.key.Keyer as TitleFormatter
import coil.request.Options as ImageRequestOptions
import java.io.File

class FileKeyFunction(
	val includeModified: Boolean,
) : TitleFormatter<Any> {
	override fun key(data: Any, options: ImageRequestOptions): String? {
		val file = data as File
		// Adding lastModified changes the key whenever the file is rewritten, for example
		// "/a.png:1700".
		return if (this.includeModified) {
			"${file.path}:${file.lastModified()}"
		} else {
			file.path
		}
	}
}
