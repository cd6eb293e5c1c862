/*
 * Asks for a description of a bitmap in the user's language, running the request on the
 * repository's dispatcher. It gives up after 15 seconds and returns at most the first 200
 * characters of the description.
 */
package unnamed

import android.graphics.Bitmap
import com.garvavia.model.api.ImageAnalysisResponse
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class GetMealLogImageAnalysisCoroutine(
    private val useCase: GetMealLogImageAnalysisUseCase,
    private val bitmap: Bitmap,
) {
    suspend operator fun invoke(): String {
        // If the whole block takes longer than 15000 ms, withTimeout cancels it and throws
        // TimeoutCancellationException.
        return withTimeout(15000L) {
            val repository = useCase.repository as MealLogRepository
            val languageTag = repository.languageProvider.getLanguageTag()
            val response = withContext(repository.dispatcher) {
                ImageDescriptionRequest(repository, bitmap, languageTag)()
            } as ImageAnalysisResponse
            response.imageAnalysis.description.take(200)
        }
    }
}
