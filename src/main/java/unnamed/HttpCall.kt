/*
 * An OkHttp-style single HTTP call, created by its Factory and run asynchronously through enqueue.
 */
package unnamed

import okhttp3.Request
import okio.Timeout

interface HttpCall : Cloneable {
    fun request(): Request
    fun timeout(): Timeout

    fun enqueue(responseCallback: RequestCallback)

    fun cancel()

    fun isExecuted(): Boolean

    interface Factory {
        fun newCall(request: Request): HttpCall
    }
}
