/*
 * A provider whose every get call creates a fresh single-thread scheduled executor, with threads
 * made by a NamedThreadFactory called "Firebase Scheduler".
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class FirebaseSchedulerFactory implements Provider4 {
    @Override
    public final Object get() {
        LazyInstance<ScheduledExecutorService> registry = ExecutorsRegistrar.a;
        return Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("Firebase Scheduler", 0, null));
    }
}
