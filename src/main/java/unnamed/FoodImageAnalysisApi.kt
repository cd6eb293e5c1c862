/*
 * Retrofit interface that uploads an image as a multipart part to the food image analysis
 * endpoint, sends the locale as Accept-Language, and returns the raw Response.
 */
package unnamed

import com.garvavia.model.api.ImageAnalysisResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface FoodImageAnalysisApi {
    @Multipart
    @POST("diet-suggestions/food-image-analyses")
    suspend fun analyzeFoodImage(
        @Header("Accept-Language") locale: String,
        @Part("image") image: RequestBody
    ): Response<ImageAnalysisResponse>
}
