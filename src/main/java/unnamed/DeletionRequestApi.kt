package unnamed

import retrofit2.Response
import retrofit2.http.POST as ApiPath

interface DeletionRequestApi {
    /**
     * Returns the raw response body, so the caller decides how to parse it.
     */
    @ApiPath("/rest/mobile-api/v5/deletion-requests")
    suspend fun getDeletionRequests(): Response<ResponseBody>
}
