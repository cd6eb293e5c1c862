/*
 * Uploads a photo file as a JPEG request body. It logs and returns false when the file can't be
 * read, and returns true once the service response passes requireSuccessful.
 */
package unnamed

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

class PhotoUploader(
    private val uploadService: UserPhotoUploadService,
    private val logger: TimberLogger,
    private val fileResolver: FileHelper,
) {
    suspend fun uploadPhoto(filePath: String): Boolean {
        val file = fileResolver.fileFromPath(filePath)
        if (!file.canRead()) {
            logger.logWithTag(
                tag = "UserPhotoRepository",
                message = "Can not read image from file.",
            )
            return false
        }

        val requestBody = file.asRequestBody("image/jpeg".toMediaType())
        // run { true } only turns the checked response into true; any exception from the call or
        // the check reaches the caller.
        return uploadService.uploadUserPhoto(requestBody).requireSuccessful().run { true }
    }

}
