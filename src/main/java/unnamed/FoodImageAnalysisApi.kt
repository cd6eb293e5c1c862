package unnamed

import com.garvavia.model.api.ImageAnalysisResponse

interface FoodImageAnalysisApi {
    /**
     * Multipart POST: the image goes in the "image" part and the locale in Accept-Language.
     */
    @Multipart
    @POST("diet-suggestions/food-image-analyses")
    suspend fun analyzeFoodImage(
        @Header("Accept-Language") locale: String,
        @Part("image") image: RequestBody
    ): Response<ImageAnalysisResponse>
}
