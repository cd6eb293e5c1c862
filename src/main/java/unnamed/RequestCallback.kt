/*
 * Callbacks for an OkHttp call: one for an IOException failure and one for a received response.
 */
package unnamed

import java.io.IOException
import okhttp3.Call
import okhttp3.Response

interface RequestCallback {
    fun onFailure(
        okHttpClient: Call,
        iOException: IOException,
    )

    fun onSuccess(
        okHttpClient: Call,
        response: Response,
    )
}
