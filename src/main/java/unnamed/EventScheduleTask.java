/*
 * Schedules one transport event. It looks up the backend by the payload's transport name and lets
 * that backend normalize the event. It then gives a separate persist task to the owner's executor.
 * The callback gets null once that task is handed off, or gets the failure.
 */
package unnamed;

import java.util.logging.Logger;

public final class EventScheduleTask implements Runnable {
    public final TransportCallback callback;
    public final Payload context;
    public final TransportEvent event;
    public final ExecutorTransport owner;

    public EventScheduleTask(ExecutorTransport executorTransport, Payload payload, TransportCallback transportCallback, TransportEvent transportEvent) {
        this.owner = executorTransport;
        this.context = payload;
        this.callback = transportCallback;
        this.event = transportEvent;
    }

    @Override
    public final void run() {
        Payload payload = this.context;
        String transportName = payload.transportName;
        TransportCallback transportCallback = this.callback;
        TransportEvent transportEvent = this.event;
        ExecutorTransport executorTransport = this.owner;
        executorTransport.getClass();
        Logger logger = ExecutorTransport.LOGGER;
        try {
            BackendHandle backend = executorTransport.transport.getBackend(transportName);
            if (backend == null) {
                String message = "Transport backend '" + transportName + "' is not registered";
                logger.warning(message);
                // An unknown transport name fails the callback with IllegalArgumentException, and
                // no persist task is queued.
                transportCallback.onComplete(new IllegalArgumentException(message));
                return;
            }
            TransportEvent normalized = backend.normalize(transportEvent);
            executorTransport.listener.execute(new PersistEventTask(executorTransport, payload, normalized));
            // Reported as soon as execute returns, whether or not the persist task has run yet.
            transportCallback.onComplete(null);
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            transportCallback.onComplete(e);
        }
    }
}
