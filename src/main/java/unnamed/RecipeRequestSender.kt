package unnamed

/**
 * Sends a request and returns only the response headers.
 */
interface RecipeRequestSender {
    fun send(request: RecipeRequest): ResponseHeaders
}
