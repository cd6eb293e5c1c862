package unnamed

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException

/**
 * Callback for handling the result of an image capture operation.
 *
 * @param onError A lambda function to be executed if an error occurs during image capture.
 * @param onSaved A lambda function to be executed when the image is successfully saved.
 */
class ImageCaptureCallback(
    private val onError: (ImageCaptureException) -> Unit,
    private val onSaved: (ImageCapture.OutputFileResults) -> Unit
) : ImageCapture.OnImageSavedCallback {
    /**
     * Each override only forwards to its lambda, so failures and saved results run on whatever
     * thread calls onError or onImageSaved.
     */
    override fun onError(exception: ImageCaptureException) {
        onError.invoke(exception)
    }

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        onSaved(outputFileResults)
    }
}
