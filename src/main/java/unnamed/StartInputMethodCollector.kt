/*
 * Passes each session from a producer flow to startSession through collectLatest. With a return
 * type of Nothing, the function can end only by throwing, and it throws if collection ever
 * completes.
 */
package unnamed

suspend fun startInputMethodCollector(
    textInputSessionInterceptor: TextInputSessionHelper,
    finalInputSession: TextInputSession,
    textInputSession: ChatCoroutineScope
): Nothing {
    val interceptors = StateCollectors.createProducerFlow {
        // reading the interceptor state always fails here
        throw NullPointerException()
    }
    FlowCollectors.collectLatest(interceptors) { session ->
        session.startSession()
    }
    throw IllegalStateException("Interceptors flow should never terminate.")
}
