package unnamed

import android.content.Context
import android.net.Uri
import com.garvavia.mealLog.confirmation.MealLogConfirmationViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

// What the meal log's confirmation (MealLogConfirmationViewModel) calls that no file holds, written from its calls.

/** The meal types a log is labelled with. */
typealias MealTypeLabel = MealTimeSlot

typealias MealLogMode = MealLogConfirmationMode

/** Whether the confirmation makes a new log (also from a recent one) or changes one. */
enum class MealLogConfirmationMode { CREATE, CREATE_FROM_RECENT, UPDATE }

/** Handed to the confirmation's view model, which calls none of its members. */
class ILatestViewStateCollector

/** Fetches the backend's pictures (a recent meal log's, at imageUrlFormat) through the app's authenticated client. */
class MealSessionProvider(private val httpClient: OkHttpClient) {
    /** The picture at [uri] written into the file at [path]; null when the backend gives none. */
    suspend fun loadImageFromUriAsync(path: String, uri: Uri): File? = withContext(Dispatchers.IO) {
        httpClient.newCall(Request.Builder().url(uri.toString()).build()).execute().use { response ->
            response.body?.takeIf { response.isSuccessful }?.byteStream()?.use { input ->
                File(path).also { file -> file.outputStream().use { input.copyTo(it) } }
            }
        }
    }
}

/** The confirmation's state, as copyExistingLogImage reads and sets it. */
fun MealLogConfirmationViewModel.uiState() = state

/** Where copyExistingLogImage reports a picture it could not copy. */
val MealLogConfirmationViewModel.ownerScope get() = ErrorReporter

/** Saving a meal log is the screen's loading. */
typealias SavingMealLog = Loading

/**
 * The meal logs the confirmation saves, kept by the backend: a log without id is created, one with an id
 * changed.
 */
class MealCache(
    private val repository: DailyMealLoggingFeedbackRepository,
    private val logger: LogWriter,
    private val context: Context,
) {
    /** A file of the app's cache by [name]: a recent log's picture copied to be sent with its new log. */
    fun getFile(name: String): File = File(context.cacheDir, name)

    suspend fun saveMealLog(meal: StagedMealLog): Boolean = try {
        if (meal.id == null) repository.createMealLog(meal) else repository.updateMealLog(meal)
        true
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        logger.logError(e)
        false
    }
}
