/*
 * Cancels the stored scheduled future when the task completes, whether it succeeded, failed or was
 * cancelled. Passing false lets the future finish if it is already running.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledFuture;

public final class ScheduledFutureCanceller implements OnCompleteListener {
    public final ScheduledFuture future;

    public ScheduledFutureCanceller(ScheduledFuture scheduledFuture) {
        this.future = scheduledFuture;
    }

    @Override
    public final void onComplete(Task asyncOutcome) {
        this.future.cancel(false);
    }
}
