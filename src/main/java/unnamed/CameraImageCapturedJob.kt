/*
 * Converts the current image file to base64 and stores it. It then launches the upload in its own
 * coroutine, so this function does not wait for it. A null result shows a message, and other
 * failures go to errorHandler. Cancellation is rethrown so that it still propagates.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException

suspend fun UserImageViewModel.cameraImageCapturedJob() {
  runCatching {
    val imageService = imageProcessor
    val imagePath = uiState().value.data.imageFile
    imageService.process(imagePath, false, false)
  }.onSuccess { base64Data ->
    when (base64Data) {
      null -> errorHandler.showMessage("Failed to process captured image")
      else -> {
        processedImage = base64Data

        viewModelScope.launchWithDefaults(dispatcher) {
          uploadImage(base64Data)
        }
      }
    }
  }.onFailure { throwable: Throwable ->
    if (throwable is CancellationException) throw throwable
    errorHandler.handleError(throwable)
  }
}
