/*
 * Task that, when run, registers the wrapped listener with the owning MeasurementClient's service,
 * checking first that the service is non-null.
 */
package unnamed;

public final class MeasurementListenerAdapter extends MeasurementClient.Task {
    public final MeasurementClient.ListenerWrapper callback;
    public final MeasurementClient owner;

    public MeasurementListenerAdapter(MeasurementClient client, MeasurementClient.ListenerWrapper listenerWrapper) {
        // Qualified super call: Task is an inner class of MeasurementClient, so it needs this
        // client as its enclosing instance.
        client.super(true);
        this.callback = listenerWrapper;
        this.owner = client;
    }

    @Override // unnamed.MeasurementClient.Task
    public final void onMeasurementEvent() {
        MeasurementService service = this.owner.service;
        Checks.checkNotNull(service);
        service.registerOnMeasurementEventListener(this.callback);
    }
}
