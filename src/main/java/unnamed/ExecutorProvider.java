/*
 * Supplies a SerialExecutor and a second Executor; both default methods go through getExecutor, so
 * coroutine dispatch and plain Runnables share that one executor.
 */
package unnamed;

import androidx.work.impl.utils.taskexecutor.SerialExecutor;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import java.util.concurrent.Executor;

public interface ExecutorProvider {
    SerialExecutor getExecutor();

    Executor createBuilder();

    default CoroutineDispatcher asFlowable() {
        return ExecutorsKt.from(getExecutor());
    }

    default void execute2(Runnable runnable) {
        getExecutor().execute(runnable);
    }
}
