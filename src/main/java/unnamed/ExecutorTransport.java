/*
 * Transport backend that does no sending on the caller's thread: send hands the payload, backend
 * name and callback to the executor inside an EventScheduleTask.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class ExecutorTransport implements TransportBackend {
    public static final Logger LOGGER = Logger.getLogger(yv2.class.getName());
    public final EventListener listener;
    public final Executor executor;
    public final Clock clock;
    public final ValueProvider3 transport;
    public final MetadataStore metadata;

    public ExecutorTransport(Executor executor, ValueProvider3 transport, MetadataStore metadata, Clock clock, EventListener listener) {
        this.executor = executor;
        this.transport = transport;
        this.metadata = metadata;
        this.clock = clock;
        this.listener = listener;
    }

    @Override
    public final void send(Payload payload, vo backendName, TransportCallback callback) {
        // The task receives this instance, giving it the transport, metadata store, clock and
        // listener held here; send returns before any of that work runs.
        executor.execute(new EventScheduleTask(this, payload, callback, backendName));
    }
}
