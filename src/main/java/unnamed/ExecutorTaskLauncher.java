/*
 * Binds a flow context to a task. Each runTask call packs the stored scope factory, key, collector
 * and handle together with the given context into a new LaunchedTask. It passes that task to the
 * executor and returns without waiting for it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExecutorTaskLauncher implements FlowFutures.FlowBinder {
    public final TaskExecutor executor;
    public final ScopeFactory repository;
    public final String key;
    public final Function0 collector;
    public final TaskHandle scope;

    public ExecutorTaskLauncher(TaskExecutor taskExecutor, ScopeFactory scopeFactory, String key, Function0 function0, TaskHandle taskHandle) {
        this.executor = taskExecutor;
        this.repository = scopeFactory;
        this.key = key;
        this.collector = function0;
        this.scope = taskHandle;
    }

    @Override
    public final Object runTask(FlowFutures.FlowContext flowContext) {
        LaunchedTask runnable = new LaunchedTask(this.repository, this.key, this.collector, this.scope, flowContext);
        ((SerialExecutor) executor).execute(runnable);
        return Unit.INSTANCE;
    }
}
