package unnamed

import com.garvavia.feature_toggles.data.dto.RemoteFeatureToggles

/**
 * A single GET endpoint whose body is read as RemoteFeatureToggles.
 */
interface FeatureToggleApi {

    /**
     * Fetches the remote feature toggles.
     */
    @HttpGet("feature-toggle/feature-toggles")
    suspend fun fetchFeatureToggles(): ApiResponse<RemoteFeatureToggles>
}
