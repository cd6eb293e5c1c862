package unnamed

interface HttpCall : Cloneable {
    fun request(): Request
    fun timeout(): ResponseHeaders

    fun enqueue(responseCallback: RequestCallback)

    fun cancel()

    fun isExecuted(): Boolean

    interface Factory {
        /**
         * Creates a call for a single request without executing it.
         */
        fun newCall(request: Request): HttpCallResponse
    }
}
