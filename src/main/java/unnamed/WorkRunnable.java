/*
 * Runs one of two deferred actions fixed by the constructor used: kind 0 logs and schedules a work
 * spec through the delayed tracker's scheduler, kind 1 resumes a continuation with the stored
 * throwable as a failure.
 */
package unnamed;

import kotlin.ResultKt;

import androidx.work.impl.model.WorkSpec;

public final class WorkRunnable implements Runnable {
    public final int kind;
    public final Object subject;
    public final Object payload;

    public WorkRunnable(DelayedWorkTracker delayedWorkTracker, WorkSpec workSpec) {
        this.kind = 0;
        this.payload = delayedWorkTracker;
        this.subject = workSpec;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Logger2 logger = Logger2.get();
                String TAG = DelayedWorkTracker.TAG;
                WorkSpec workSpec = (WorkSpec) this.subject;
                logger.debug(TAG, "Scheduling work " + workSpec.a_4);
                ((DelayedWorkTracker) this.payload).runnableScheduler.schedule(workSpec);
                return;
            default:
                // createFailure wraps the throwable as a failed Result, so the resumed coroutine
                // sees it thrown at its suspension point.
                CoroutineUtils.intercepted((SuspendAndThrowContinuation) this.subject).resumeWith(ResultKt.createFailure((Throwable) this.payload));
                return;
        }
    }

    public WorkRunnable(SuspendAndThrowContinuation suspendAndThrowContinuation, Throwable th) {
        this.kind = 1;
        this.subject = suspendAndThrowContinuation;
        this.payload = th;
    }
}
