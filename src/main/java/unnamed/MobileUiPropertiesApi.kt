package unnamed

import com.garvavia.forceUpdate.model.AppVersionResponse

interface MobileUiPropertiesApi {
    /**
     * The key argument fills the {key} path segment, and the body parses as AppVersionResponse.
     */
    @HttpGet("/rest/mobile-api/v5/mobile-ui-properties/{key}")
    suspend fun fetchUiProperty(@PathParam("key") key: String): HttpResponse<AppVersionResponse>
}
