/*
 * Handles files for unsent message images: paths in the private temp_image_dir, file names,
 * deletion, asset reading and writing bytes. Both constructor values are untyped and cast where
 * used, fileSystem to Context and logger to TimberLogger, so a wrong type fails with
 * ClassCastException only in that method.
 */
package unnamed

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * File helper; each member casts the two held values (the context and the logger) to the objects it works with.
 */
class FileHelper(
    @JvmField val fileSystem: Any?,
    @JvmField val logger: Any?
) {
    fun createUnsentFilesDir(parent: File, fileName: String): File {
        return File(parent, fileName)
    }

    fun fileFromPath(path: String): File {
        return File(path)
    }

    /**
     * Builds the path of the unsent thumbnail of a message.
     *
     * @param messageUuid the uuid of the message.
     * @return the thumbnail path.
     */
    fun getThumbnailUriForFile(messageUuid: String): String {
        // The path is the getDir directory plus unsent_<uuid>_thumbnail.jpg, so uuid abc gives
        // .../unsent_abc_thumbnail.jpg.
        return String.format(
            "%s/unsent_%s_thumbnail.jpg",
            (fileSystem as Context).getDir("temp_image_dir", Context.MODE_PRIVATE),
            messageUuid
        )
    }

    fun createUnsentFileName(suffix: String?): String {
        // A null suffix appears as the text null; time 1000 with suffix _a gives
        // IMG_1000_a_example.jpg.
        return "IMG_" + System.currentTimeMillis() + suffix + "_example.jpg"
    }

    fun deleteFile(path: String): Boolean {
        val log = logger as TimberLogger
        // Stays false unless the file exists and delete succeeds; a missing file or a thrown error
        // is only logged.
        var deleted = false
        try {
            val file = File(path)
            if (file.exists()) {
                deleted = file.delete()
            } else {
                log.logInfo("Unable to delete the file because it is not available at the specified path.")
            }
        } catch (e: Throwable) {
            log.logError(e)
        }
        return deleted
    }

    fun readAsset(fileName: String): String {
        var stream: InputStream? = null
        try {
            try {
                stream = (fileSystem as Context).assets.open(fileName)
                return stream.use {
                    val buffer = ByteArray(it.available())
                    it.read(buffer)
                    String(buffer)
                }
            } catch (e: IOException) {
                // A failed open or read becomes an unchecked RuntimeException that names the
                // asset.
                throw RuntimeException("Couldn't read $fileName")
            }
        } finally {
            stream?.close()
        }
    }

    fun deleteThumbnail(messageUuid: String) {
        // Builds the same path as getThumbnailUriForFile; the delete result is ignored.
        val thumbnail = String.format(
            "%s/unsent_%s_thumbnail.jpg",
            (fileSystem as Context).getDir("temp_image_dir", Context.MODE_PRIVATE),
            messageUuid
        )
        File(thumbnail).delete()
    }

    fun resolveFile(parent: File, fileName: String): File = File(parent, fileName)

    @Throws(IOException::class)
    fun saveToDisk(file: File, bytes: ByteArray?) {
        // Passing false for append truncates an existing file before writing.
        val outputStream = FileOutputStream(file, false)
        outputStream.use { it.write(bytes) }
    }
}
