/*
 * Wraps one command so that, once it ends, the transaction executor is told to schedule its next
 * queued task.
 */
package unnamed;

import androidx.room.TransactionExecutor;
import kotlin.jvm.internal.Intrinsics;

public final class CleanupRunnable2 implements Runnable {

    public final Runnable command;

    public final TransactionExecutor executor;

    public CleanupRunnable2(Runnable runnable, TransactionExecutor orderedExecutor) {
        this.command = runnable;
        this.executor = orderedExecutor;
    }

    @Override
    public final void run() {
        Runnable runnable = this.command;
        Intrinsics.checkNotNullParameter(runnable, "$command");
        TransactionExecutor orderedExecutor = this.executor;
        Intrinsics.checkNotNullParameter(orderedExecutor, "this$0");
        // The finally block calls scheduleNext even if the command throws, so one failing task
        // does not stall the tasks queued behind it.
        try {
            runnable.run();
        } finally {
            orderedExecutor.scheduleNext();
        }
    }
}
