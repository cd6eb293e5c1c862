/*
 * Looks up a flag for the host's app id, stores it in the shared AtomicReference, then wakes one
 * thread waiting on that reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultWaiter implements Runnable {
    public final AtomicReference result;
    public final AppMeasurementClient source;

    public ResultWaiter(final AppMeasurementClient bundleCollector, final AtomicReference result) {
        this.result = result;
        this.source = bundleCollector;
    }

    @Override public final void run() {
        synchronized(this.result) {
            try {
                final AtomicReference result = this.result;
                final MeasurementHost value = (MeasurementHost)this.source.kind;
                result.set(value.config.lookup(value.identity().appId(), MeasurementFlags.REQUESTED_FLAG));
            } finally {
                // Notifying in finally wakes the waiter even if the lookup throws, and in that
                // case the reference keeps its old value.
                this.result.notify();
            }

        }
    }
}
