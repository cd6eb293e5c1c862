package unnamed;

import java.util.concurrent.Executors;

public final class SchedulerFactory implements ValueProvider {
    @Override
    public final Object get() {
        // Each call creates a new single-thread scheduler, and the caller owns shutting it down.
        return Executors.newSingleThreadScheduledExecutor();
    }
}
