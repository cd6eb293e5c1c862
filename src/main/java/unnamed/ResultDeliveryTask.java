/*
 * Runnable that delivers a stored Result to its ResultOwner with a false flag and the timeout. It
 * then clears the owner's pending task and queues a SubscriberTask on the Subscriber for the
 * owner's context.
 */
package unnamed;

public final class ResultDeliveryTask implements Runnable {
    public final Result result;
    public final long timeoutMs;
    public final ResultOwner owner;

    public ResultDeliveryTask(ResultOwner resultOwner, Result result, long timeoutMs) {
        this.result = result;
        this.timeoutMs = timeoutMs;
        this.owner = resultOwner;
    }


    @Override
    public final void run() {
        ResultOwner resultOwner = this.owner;
        resultOwner.onResult(this.result, false, this.timeoutMs);
        // This runs only after onResult returns; if onResult throws, pendingTask stays set and
        // nothing is enqueued.
        resultOwner.pendingTask = null;
        Subscriber subscriber = Subscriptions.of((AppMeasurementContext) resultOwner.context);
        subscriber.enqueue(new SubscriberTask(subscriber, null));
    }
}
