/*
 * Completion listener that removes one TaskCompletionSource from its owner's pendingApiResults
 * once the task finishes, whether it succeeded, failed or was cancelled, so the tracker no longer
 * holds it.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerUnregistration implements OnCompleteListener {
    public final PendingResultTracker owner;

    public final TaskCompletionSource listener;

    public ListenerUnregistration(PendingResultTracker owner, TaskCompletionSource listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task outcome) {
        this.owner.pendingApiResults.remove(this.listener);
    }
}
