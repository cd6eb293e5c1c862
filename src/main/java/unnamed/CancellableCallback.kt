package unnamed

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call as HttpCall
import okhttp3.Response as HttpResponse

private class CancellableCallback(
    private val call: HttpCall,
    private val callback: CancellableContinuation<HttpResponse>,
) : RequestCallback,
    (Throwable?) -> Unit {
    override fun onSuccess(
        call: HttpCall,
        response: HttpResponse,
    ) {
        callback.resume(response)
    }

    override fun onFailure(
        call: HttpCall,
        e: IOException,
    ) {
        if (!call.isCanceled()) {
            callback.resumeWithException(e)
        }
    }

    /**
     * This acts as a cancellation handler that cancels the call. Anything cancel throws is
     * swallowed so no error escapes the handler.
     */
    override fun invoke(cause: Throwable?) {
        try {
            call.cancel()
        } catch (_: Throwable) {
        }
    }
}
