/*
 * A suspend lambda over a flow collector whose body offers the value 0 to the fetcher state's
 * appendGenerationId channel and then finishes with the shared unit instance. invoke builds a
 * fresh instance through create, bound to the same fetcherState, and runs its body at once. The
 * collector passed in is never stored or used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlinx.coroutines.flow.FlowCollector
@DebugMetadata(c = "androidx.paging.PageFetcherSnapshotState\$consumeAppendGenerationIdAsFlow\$1", f = "PageFetcherSnapshotState.kt", l = [], m = "invokeSuspend")
class ConsumeAppendGenerationIdFlow(
    @JvmField val fetcherState: FetcherState<Any?, Any?>,
    continuation: Continuation<in ConsumeAppendGenerationIdFlow>?
) : SuspendLambda2(2, continuation), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(collector: Any?, continuation: Any?): Any? {
        val valueCollector = collector as FlowCollector
        return (create(continuation as Continuation<Any?>, valueCollector) as ConsumeAppendGenerationIdFlow)
            .invokeSuspend(Result.success(UnitAfterAction.INSTANCE))
    }

    /**
     * The value argument is ignored: each new instance carries only fetcherState and the
     * continuation.
     */
    override fun create(continuation: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return ConsumeAppendGenerationIdFlow(fetcherState, continuation)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed incoming result is rethrown here, so on failure nothing reaches the channel.
        ResultKt.throwOnFailure(result.raw)
        // Sends 0 as the append generation id.
        fetcherState.appendGenerationId.trySend(0)
        return UnitAfterAction.INSTANCE
    }
}
