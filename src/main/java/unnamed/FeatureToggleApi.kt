/*
 * Retrofit service with one suspending GET; the Response return type lets callers inspect non-2xx
 * status.
 */
package unnamed

import com.garvavia.feature_toggles.data.dto.RemoteFeatureToggles
import retrofit2.Response
import retrofit2.http.GET

interface FeatureToggleApi {

    /**
     * Fetches the remote feature toggles.
     */
    @GET("feature-toggle/feature-toggles")
    suspend fun fetchFeatureToggles(): Response<RemoteFeatureToggles>
}
