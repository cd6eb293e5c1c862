/*
 * A ServiceTask that runs its whole body under the owner's lock. It adds its completion source to
 * the owner's connections, attaches a ServiceRunnable to that source's task, counts the connect
 * request, and starts the connection with the callback.
 */
package unnamed;

public final class ServiceBinder extends ServiceTask {
    public final ServiceOwner owner;
    public final co2 completionSource;
    public final ServiceCallback callback;

    public ServiceBinder(ServiceOwner serviceOwner, co2 taskCompletionSource, co2 taskCompletionSource2, ServiceCallback serviceCallback) {
        super(taskCompletionSource);
        this.owner = serviceOwner;
        this.completionSource = taskCompletionSource2;
        this.callback = serviceCallback;
    }

    @Override
    public final void execute() {
        synchronized (this.owner.lock) {
            ServiceOwner serviceOwner = this.owner;
            co2 taskCompletionSource = this.completionSource;
            serviceOwner.connections.add(taskCompletionSource);
            taskCompletionSource.a.n(new ServiceRunnable(serviceOwner, taskCompletionSource));
            // getAndIncrement returns the previous count, so the message is logged on every call
            // after the first. The connection is still started each time.
            if (this.owner.connectCount.getAndIncrement() > 0) {
                this.owner.logger.log("Already connected to the service.");
            }
            ServiceOwner.startConnection(this.owner, this.callback);
        }
    }
}
