/*
 * Continuation frame for EngineInterceptor.fetch that holds engine, request, options, data, fetch
 * state, listener, partial result and an index across suspensions. On resume it records the
 * result, sets label's top bit and calls fetch again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
class EngineFetchContinuation(
    private val outer: EngineInterceptor,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var label: Int = 0
    var result: Any? = null
    var engine: EngineInterceptor? = null
    var request: EngineRequest? = null
    var options: EngineOptions? = null
    var data: Any? = null
    var fetchState: EngineFetchState? = null
    var listener: FetchEventListener? = null
    var fetchResult: EngineFetchResult? = null
    var index: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        label = label or Int.MIN_VALUE
        // Only this continuation is passed into fetch; every other argument is null.
        return outer.fetch(null, null, null, null, null, this)
    }
}
