/*
 * Retrofit interface with one suspend POST to the deletion-requests path; it sends no request body
 * and returns the raw Response.
 */
package unnamed

import retrofit2.Response
import retrofit2.http.POST

interface DeletionRequestApi {
    @POST("/rest/mobile-api/v5/deletion-requests")
    suspend fun getDeletionRequests(): Response<ResponseBody>
}
