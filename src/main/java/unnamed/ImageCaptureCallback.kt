package unnamed

import androidx.camera.core.ImageCaptureException

/**
 * Callback for handling the result of an image capture operation.
 *
 * @param onError A lambda function to be executed if an error occurs during image capture.
 * @param onSaved A lambda function to be executed when the image is successfully saved.
 */
class ImageCaptureCallback(
    private val onError: (ImageCaptureException) -> Unit,
    private val onSaved: (NP0.h) -> Unit
) : NP0.f {
    /**
     * Each override only forwards to its lambda, so failures and saved results run on whatever
     * thread calls b or a.
     */
    override fun b(exception: ImageCaptureException) {
        onError(exception)
    }

    override fun a(outputFileResults: NP0.h) {
        onSaved(outputFileResults)
    }
}
