/*
 * A provider that creates and returns a new single-thread scheduled executor on every get call.
 */
package unnamed;

import com.google.firebase.inject.Provider;

import java.util.concurrent.Executors;

public final class SchedulerFactory implements Provider {
    @Override
    public final Object get() {
        return Executors.newSingleThreadScheduledExecutor();
    }
}
