/*
 * Builds a service request task and hands it to the measurement subscriber's queue. After the
 * subscriber's thread and initialization checks, it builds request metadata and pairs it with an
 * SGTM client spec and the caller's AtomicReference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadTask implements Runnable {
    /**
     * Both fields must be assigned before run, which dereferences each of them.
     */
    public AppMeasurementClient service;
    public AtomicReference pendingResult;

    @Override // java.lang.Runnable
    public final void run() {
        ServiceRequestTask requestTask;
        Subscriber subscriber = ((AppMeasurementContext) this.service.kind).getSubscriber();
        ClientSpec clientSpec = ClientSpec.forType(ClientType.SGTM_CLIENT);
        AtomicReference atomicReference = this.pendingResult;
        subscriber.checkThread();
        subscriber.checkInitialized();
        RequestMetadata metadata = subscriber.buildRequestMetadata(false);
        requestTask = new ServiceRequestTask();
        requestTask.client = subscriber;
        requestTask.resultRef = atomicReference;
        requestTask.metadata = metadata;
        requestTask.clientSpec = clientSpec;
        subscriber.enqueue(requestTask);
    }
}
