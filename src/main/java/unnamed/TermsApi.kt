package unnamed

import com.garvavia.tac.model.response.TermsAndConditionsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The terms and conditions (written from TermsRepository, its only caller): the latest terms of a
 * tenant in a language, and the acceptance of the terms loaded.
 */
interface TermsApi {
    @GET("/rest/mobile-api/v1/terms-and-conditions.json")
    suspend fun fetchTerms(
        @Query("tenantId") termsTypeId: String,
        @Query("language") languageCode: String,
    ): Response<TermsAndConditionsResponse>

    @POST("/rest/mobile-api/v1/terms-and-conditions/acceptances.json")
    suspend fun loadTerms(@Body body: String): Response<Unit>
}
