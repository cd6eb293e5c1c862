/*
 * Loads the image of an earlier meal log into a cache file named after the log id and stores that
 * file's path in the UI state. On success, imageUrl gets the file's absolute path. On any failure
 * other than cancellation, the error is reported and imageUrl is cleared.
 */
package unnamed

import android.net.Uri
import com.garvavia.mealLog.confirmation.MealLogConfirmationViewModel
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

suspend fun MealLogConfirmationViewModel.copyExistingLogImage(logId: Long, imageUriString: String) {
    val result: Result<File> = runCatching {
        // The cached file is deleted before loading, so a stale image from an earlier run is not
        // kept if the load fails.
        val imageFile = mealCache.getFile("recent_meal_log_$logId")
        imageFile.delete()
        // A null from the loader becomes an IllegalArgumentException and takes the failure path
        // below.
        requireNotNull(sessionProvider.loadImageFromUriAsync(imageFile.absolutePath, Uri.parse(imageUriString)))
    }
    val alertDialogParams = result.getOrNull()
    alertDialogParams?.let { downloadedFile ->
        val stateFlow = uiState()
        stateFlow.value = uiState().value.copy(data = uiState().value.data.copy(imageUrl = downloadedFile.absolutePath))
    }
    val error = result.exceptionOrNull()
    // runCatching also catches CancellationException, so it is rethrown here to keep cancellation
    // from being swallowed.
    if (error is CancellationException) throw error
    // Any failure other than cancellation is reported and clears imageUrl.
    error?.let {
        ownerScope.report(Error("Error downloading image of recent meal log", it))
        val stateFlow = uiState()
        stateFlow.value = uiState().value.copy(data = uiState().value.data.copy(imageUrl = null))
    }
}
