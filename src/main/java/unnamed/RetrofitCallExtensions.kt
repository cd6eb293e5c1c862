/*
 * Bridges callback-based Retrofit calls into suspend functions. Each await variant enqueues the
 * call and resumes the coroutine from the callback. A non-2xx response becomes an HttpException,
 * and a transport failure is rethrown as received. Cancelling the coroutine cancels the call. The
 * two variants differ only in how a successful response without a body is treated.
 */
package unnamed

import kotlin.KotlinNullPointerException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import unnamed.Response

suspend fun <T : Any> Call<T>.awaitNonNullBody(): T {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            // This keeps an abandoned coroutine from leaving its HTTP request running.
            cancel()
        }
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    response.body()?.also { body ->
                        continuation.resume(body)
                    } ?: run {
                        // A successful but empty body becomes an exception that names the service
                        // interface and method. Both come from the Invocation tag Retrofit
                        // attaches to the request, and the !! throws if that tag is absent.
                        val invocation = call.request().tag(Invocation::class.java)!!
                        val e = KotlinNullPointerException("Response from " +
                            invocation.service().name +
                            '.' +
                            invocation.method().name +
                            " was null but response body type was declared as non-null")
                        continuation.resumeWithException(e)
                    }
                } else {
                    continuation.resumeWithException(HttpException(response))
                }
            }
            override fun onFailure(call: Call<T>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }
}

/**
 * Follows the same flow as awaitNonNullBody, except that a successful response without a body
 * resumes with null instead of failing.
 */
suspend fun <T : Any> Call<T>.awaitBody(): T? {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            cancel()
        }
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    continuation.resume(response.body())
                } else {
                    continuation.resumeWithException(HttpException(response))
                }
            }
            override fun onFailure(call: Call<T>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }
}

// Suspends and lets the dispatched runnable resume the caller with [e].
suspend fun rethrowOnDispatcher(e: Throwable): Nothing =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        DefaultsHolder.defaultValue.dispatch(continuation.context, WorkRunnable(continuation, e))
        // Returning this marker keeps the caller suspended until the dispatched runnable resumes
        // the continuation.
        COROUTINE_SUSPENDED
    }
