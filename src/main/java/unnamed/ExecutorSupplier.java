/*
 * Each get() wraps a new single-thread executor, and the one shared supplier lives in a nested
 * holder class that the JVM initializes on first access.
 */
package unnamed;

import java.util.concurrent.Executors;

public final class ExecutorSupplier implements Factory2 {
    public static final class SingletonHolder {
        public static final ExecutorSupplier instance = new ExecutorSupplier();
    }

    @Override
    public final Object get() {
        return new ExecutorWrapper(Executors.newSingleThreadExecutor());
    }
}
