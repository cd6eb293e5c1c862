/*
 * Runs one of two jobs, chosen by which constructor built it. Mode 0 passes the stored Boolean to
 * the measurement client's enable setter. Mode 1 logs and reports that a job finished. The
 * no-argument constructor leaves context and payload null, so both must be assigned before run.
 */
package unnamed;

import android.app.job.JobParameters;
import android.util.Log;

public final class MeasurementJob implements Runnable {
    /**
     * Holds the client in mode 0 and the JobParameters in mode 1.
     */
    public Object context;
    public final int mode;
    /**
     * Holds the Boolean in mode 0 and the holder whose callback is notified in mode 1.
     */
    public Object payload;

    public MeasurementJob(AppMeasurementClient appMeasurementClient, Boolean bool) {
        this.mode = 0;
        this.payload = bool;
        this.context = appMeasurementClient;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ((AppMeasurementClient) this.context).setMeasurementEnabled((Boolean) this.payload, true);
                return;
            default:
                Log.v("FA", "AppMeasurementJobService processed last Scion upload request.");
                ((JobFinishedCallback) ((MeasurementJobHolder) this.payload).callback).onJobFinished((JobParameters) this.context);
                return;
        }
    }

    public MeasurementJob() {
        this.mode = 1;
    }
}
