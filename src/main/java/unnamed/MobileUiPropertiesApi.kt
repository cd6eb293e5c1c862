/*
 * Retrofit endpoint that fetches the UI property stored under a path key, parsed as an app-version
 * response. The result is wrapped in a Response so callers can read the HTTP status.
 */
package unnamed

import com.garvavia.forceUpdate.model.AppVersionResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface MobileUiPropertiesApi {
    @GET("/rest/mobile-api/v5/mobile-ui-properties/{key}")
    suspend fun fetchUiProperty(@Path("key") key: String): Response<AppVersionResponse>
}
