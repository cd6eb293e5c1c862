/*
 * Builds a TracedOperation from a MutableLiveEvent that starts at INITIAL and a CallbackFutures
 * future. The ExecutorTaskLauncher receives that same event, so both share one state holder.
 */
package unnamed

internal object TracedFlowFactory {
    fun createTraced(
        tracer: ScopeFactory,
        label: String,
        executor: TaskExecutor,
        block: () -> Unit
    ): TracedOperation {
        val outputFlow = MutableLiveEvent(TaskState.INITIAL)
        val usingTracedFileInstrumentationSet = CallbackFutures.create(
            ExecutorTaskLauncher(executor, tracer, label, block, outputFlow)
        )
        return TracedOperation(outputFlow, usingTracedFileInstrumentationSet)
    }
}
