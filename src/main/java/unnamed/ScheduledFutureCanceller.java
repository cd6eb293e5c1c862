package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class ScheduledFutureCanceller implements Listener {
    public final ScheduledFuture future;

    public ScheduledFutureCanceller(ScheduledFuture scheduledFuture) {
        this.future = scheduledFuture;
    }

    @Override
    public final void onCancel(AsyncOutcome asyncOutcome) {
        // Passing false does not interrupt a run that is already in progress. Only runs that have
        // not started are stopped.
        this.future.cancel(false);
    }
}
