/*
 * Cancels every work id that the database lookup returns for the stored key, one id at a time,
 * through WorkCanceller.cancel with the stored runtime.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.Iterator;

public final class WorkCancelRunnable implements Runnable {
    public final WorkDatabase database;
    public final String key;
    public final WorkRuntime runtime;

    public WorkCancelRunnable(WorkDatabase database, String key, WorkRuntime runtime) {
        this.database = database;
        this.key = key;
        this.runtime = runtime;
    }

    @Override
    public final void run() {
        // An empty result cancels nothing.
        Iterator<String> it = this.database.x().w(this.key).iterator();
        while (it.hasNext()) {
            WorkCanceller.cancel(this.runtime, it.next());
        }
    }
}
