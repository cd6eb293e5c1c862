/*
 * Connects an OkHttp call's callbacks to a suspended coroutine. A successful response resumes the
 * continuation, and a failure resumes it with the exception. When this object is invoked as a
 * cancellation handler, it cancels the call.
 */
package unnamed

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Response

private class CancellableCallback(
    private val call: Call,
    private val callback: CancellableContinuation<Response>,
) : RequestCallback,
    (Throwable?) -> Unit {
    override fun onSuccess(
        call: Call,
        response: Response,
    ) {
        callback.resume(response)
    }

    override fun onFailure(
        call: Call,
        e: IOException,
    ) {
        // A failure from a call that has already been cancelled is dropped instead of being thrown
        // into the continuation.
        if (!call.isCanceled()) {
            callback.resumeWithException(e)
        }
    }

    override fun invoke(cause: Throwable?) {
        try {
            // Anything thrown by cancel is swallowed, so the handler itself never throws.
            call.cancel()
        } catch (_: Throwable) {
        }
    }
}
