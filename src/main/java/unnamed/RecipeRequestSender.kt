/*
 * Takes an OkHttp interceptor chain and returns a Response for it.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response

interface RecipeRequestSender {
    fun send(request: Interceptor.Chain): Response
}
