/*
 * Returns a view of the given JobScheduler limited to the WorkManager system job scheduler's
 * namespace.
 */
package unnamed;

import android.app.job.JobScheduler;

public final class JobSchedulerNamespace {

    public static JobScheduler forNamespace(JobScheduler jobScheduler) {
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }
}
