/*
 * Runs a stored Function0 on whichever thread executes this Runnable and reports the outcome to a
 * Flow.FlowContext: the return value goes to complete and any Throwable goes to fail. A shared
 * AtomicBoolean decides whether anything runs at all.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancellableCallbackTask implements Runnable {
    /**
     * When this flag already reads true as run starts, neither the function nor the context is
     * touched.
     */
    public final AtomicBoolean pending;
    public final Flow.FlowContext finishHandler;
    public final Lambda codeRunner;

    public CancellableCallbackTask(AtomicBoolean pending, Flow.FlowContext finishHandler, Function0 codeRunner) {
        this.pending = pending;
        this.finishHandler = finishHandler;
        this.codeRunner = (Lambda) codeRunner;
    }

    @Override
    public final void run() {
        Flow.FlowContext finishHandler = this.finishHandler;
        Lambda codeRunner = this.codeRunner;
        // Skip the work once the flag is set.
        if (!pending.get()) {
            try {
                finishHandler.complete(((Function0) codeRunner).invoke());
            } catch (Throwable ex) {
                finishHandler.fail(ex);
            }
        }
    }
}
