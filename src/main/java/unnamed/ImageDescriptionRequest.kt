/*
 * Sends a meal photo and its text description to the food-image analysis service and returns the
 * response body. The bitmap is first scaled to fit a 1280-pixel edge, then compressed to JPEG and
 * sent as the request body. A failed response whose problem title is "Non-Food" becomes a
 * NonFoodImageError.
 */
package unnamed

import android.graphics.Bitmap
import androidx.core.graphics.scale
import com.garvavia.common.model.ProblemResponse
import com.garvavia.nutrition.error.NonFoodImageError
import com.squareup.moshi.JsonAdapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream

class ImageDescriptionRequest(
    private val repository: MealLogRepository,
    private val bitmap: Bitmap,
    private val description: String,
) {

    suspend operator fun invoke(): Any? {
        val maxEdge = 1280

        // The longer side becomes 1280 and the ratio is kept: 2560×1280 has ratio 2.0 and becomes
        // 1280×640, and 1000×2000 has ratio 0.5 and becomes 640×1280. A square image takes the
        // else branch and becomes 1280×1280.
        val resizedBitmap =
            if (bitmap.width > maxEdge || bitmap.height > maxEdge) {
                val aspectRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
                val (newWidth, newHeight) =
                    if (bitmap.width > bitmap.height) {
                        maxEdge to (maxEdge / aspectRatio).toInt()
                    } else {
                        (maxEdge * aspectRatio).toInt() to maxEdge
                    }
                bitmap.scale(newWidth, newHeight, filter = true)
            } else {
                bitmap
            }

        val stream = ByteArrayOutputStream()
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 76, stream)

        val requestBody = stream.toByteArray().toRequestBody("image/jpeg".toMediaType())

        val response =
            repository.service.analyzeFoodImage(description, requestBody)

        if (!response.isSuccessful) {
            val moshi: JsonAdapter<ProblemResponse> =
                repository.moshi.adapter(ProblemResponse::class.java)
            // A missing or unparsable error body gives null here instead of throwing. Any failure
            // other than the Non-Food title then falls through to requireBody.
            val problemResponse = runCatching {
                moshi.fromJson(requireNotNull(response.errorBody()).source())
            }.getOrNull()
            if (problemResponse?.title == "Non-Food") {
                throw NonFoodImageError()
            }
        }

        return response.requireBody()
    }
}
