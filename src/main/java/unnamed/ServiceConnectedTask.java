/*
 * Finishes a remote service connection while holding the owner's monitor. It clears the connecting
 * flag and, unless the client is already connected, logs, stores the binder, processes pending
 * work and then calls onConnected.
 */
package unnamed;

public final class ServiceConnectedTask implements Runnable {
    public final RemoteServiceConnection owner;
    public final RemoteService binder;

    public ServiceConnectedTask(RemoteServiceConnection owner, RemoteService binder) {
        this.binder = binder;
        this.owner = owner;
    }

    @Override
    public final void run() {
        synchronized (this.owner) {
            this.owner.connecting = false;
            if (!this.owner.client.isConnected()) {
                this.owner.client.getLogger().verbose.log("Connected to remote service");
                RemoteServiceClient subscriber = this.owner.client;
                RemoteService binder = this.binder;

                subscriber.checkWorkerThread();
                // The service is assigned before processPending and onConnected, so both run with
                // the new binder in place.
                subscriber.service = binder;
                subscriber.processPending();
                subscriber.onConnected();
            }
        }
    }
}
