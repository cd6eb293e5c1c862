package unnamed

interface DeletionRequestApi {
    /**
     * Returns the raw response body, so the caller decides how to parse it.
     */
    @ApiPath("/rest/mobile-api/v5/deletion-requests")
    suspend fun getDeletionRequests(): Response<ResponseBody>
}
