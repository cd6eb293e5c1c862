/*
 * Retrofit endpoint fetching patient actions as a raw response wrapping a banners payload.
 */
package unnamed

import com.garvavia.banner.model.response.BannersResponse
import retrofit2.Response
import retrofit2.http.GET

interface PatientActionsApi {
    @GET("/rest/mobile-api/v6/patient-actions")
    suspend fun getPatientActions(): Response<BannersResponse>
}
