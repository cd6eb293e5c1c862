/*
 * Runs a TaskBlock on an ExecutorService once a completion is attached. A single cancellation flag
 * is handed both to the completion's cancel listener and to the task that runs the block, and that
 * flag is how the two share cancel state.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AsyncTaskRunner implements CallbackFutures.Attacher {
    public final ExecutorService executor;
    public final TaskBlock task;

    public AsyncTaskRunner(ExecutorService executorService, Function0 block) {
        this.executor = executorService;
        // The block must be a TaskBlock; any other Function0 throws ClassCastException.
        this.task = (TaskBlock) block;
    }

    @Override
    public final Object attach(CallbackFutures.Completion completion) {
        // The same flag instance must go to both the listener and the task. Two separate flags
        // would leave them with no shared state.
        AtomicBoolean cancelled = new AtomicBoolean(false);
        completion.addCancelListener(new FlagRunnable(1, cancelled), ImmediateExecutor.INSTANCE);
        this.executor.execute(new CancellableCallbackTask(cancelled, completion, (Function0) this.task));
        return zx2.a;
    }
}
