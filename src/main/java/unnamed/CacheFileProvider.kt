/*
 * Maps file names to files in the app cache directory, creating an empty file when none exists.
 */
package unnamed

import android.content.Context
import java.io.File

class CacheFileProvider(
    val container: Any
) {

    fun getCacheDirectory(): File {
        // Throws ClassCastException if container is not a Context.
        return (container as Context).getCacheDir()
    }

    fun getCacheFile(fileName: String): File {
        return File(getCacheDirectory(), fileName)
    }

    fun createCacheFile(fileName: String): File {
        val file = getCacheFile(fileName)
        if (!file.exists()) {
            file.createNewFile()
        }
        return file
    }
}
