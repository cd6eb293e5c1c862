package unnamed

import com.garvavia.tac.model.response.TermsAndConditionsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The terms and conditions (written from TermsRepository, its only caller): the latest terms of a
 * tenant in a language, and the acceptance of the terms loaded. The terms are read without a user
 * token, as the sign-up's consent reads them before there is an account.
 */
interface TermsApi {
    @GET("/rest/mobile-api/v1/terms-and-conditions.json")
    @Headers("Authorization: not-auth-token")
    suspend fun fetchTerms(
        @Query("tenantId") termsTypeId: String,
        @Query("language") languageCode: String,
    ): Response<TermsAndConditionsResponse>

    @POST("/rest/mobile-api/v1/terms-and-conditions/acceptances.json")
    suspend fun loadTerms(@Body body: String): Response<Unit>
}
