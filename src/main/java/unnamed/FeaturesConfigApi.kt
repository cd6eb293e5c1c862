package unnamed

import com.garvavia.featuresConfiguration.model.api.FeaturesResponse
import retrofit2.Response
import retrofit2.http.GET

/**
 * The signed-in patient's features configuration (profile, enabled functionalities, chats, terms
 * and consents), which AppModule creates for FeaturesConfigRepository.
 */
interface FeaturesConfigApi {
    @GET("/rest/mobile-api/v5/features-configuration.json")
    suspend fun fetchFeatures(): Response<FeaturesResponse>
}
