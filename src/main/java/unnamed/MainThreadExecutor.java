/*
 * Runs each task by posting it to the ThreadingComponent's main-thread Handler, so tasks run on
 * the main looper in the order posted.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final ThreadingComponent threadingComponent;

    public MainThreadExecutor(ThreadingComponent threadingComponent) {
        this.threadingComponent = threadingComponent;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.threadingComponent.mainHandler.post(runnable);
    }
}
