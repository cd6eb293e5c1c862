/*
 * Performs one cleanup step when run: it either drops a ClearableState's handler and pending
 * references or releases a ResourceHolder's resource.
 */
package unnamed;

public final class CleanupRunnable implements Runnable {
    public final Object target;
    /** 0 when the target is a ClearableState, 1 when it is a ResourceHolder. */
    public final int kind;

    public CleanupRunnable(final ClearableState clearableState) {
        this.kind = 0;
        target = clearableState;
    }

    public CleanupRunnable(final ResourceHolder holder, boolean unused) {
        this.kind = 1;
        target = holder;
    }

    @Override
    public final void run() {
        Object target = this.target;
        if (this.kind == 0) {
            ClearableState state = (ClearableState) target;
            // Only null is assigned, so running this branch more than once has the same effect as
            // running it once.
            state.handler = null;
            state.pending = null;
        } else {
            ResourceHolder holder = (ResourceHolder) target;
            holder.resource.release();
        }
    }
}
