package unnamed

import java.io.IOException

/**
 * Outcome of an HttpCall: an IOException on failure, otherwise the response headers.
 */
interface RequestCallback {
    fun onFailure(
        okHttpClient: HttpCall,
        iOException: IOException,
    )

    fun onSuccess(
        okHttpClient: HttpCall,
        response: ResponseHeaders,
    )
}
