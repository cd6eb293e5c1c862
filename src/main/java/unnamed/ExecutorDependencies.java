/*
 * Bundles an Executor, an ExecutionReporter, a TaskScheduler and a ResultCache into one value,
 * storing each reference as given without null checks.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorDependencies {
    public final Executor executor;
    public final ExecutionReporter reporter;
    public final TaskScheduler scheduler;
    public final ResultCache cache;

    public ExecutorDependencies(Executor executor, ExecutionReporter reporter, TaskScheduler scheduler, ResultCache cache) {
        this.executor = executor;
        this.reporter = reporter;
        this.scheduler = scheduler;
        this.cache = cache;
    }
}
