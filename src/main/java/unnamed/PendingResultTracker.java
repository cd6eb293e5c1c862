/*
 * Tracks pending results and task sources in weak, synchronized maps, each entry flagged with a
 * Boolean, so they can be failed together with one status. An entry drops out once its key is no
 * longer strongly referenced.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultTracker {
    public final Map pendingResults = Collections.synchronizedMap(new WeakHashMap());
    public final Map pendingApiResults = Collections.synchronizedMap(new WeakHashMap());

    public final void cancelPendingResults(boolean cancelAll, Status status) {
        HashMap resultsCopy;
        HashMap apiResultsCopy;
        Map map = this.pendingResults;
        synchronized (map) {
            // Each map is copied under its own lock because iterating a synchronizedMap needs the
            // lock; the copies are then walked without it.
            resultsCopy = new HashMap(map);
        }
        Map apiMap = this.pendingApiResults;
        synchronized (apiMap) {
            apiResultsCopy = new HashMap(apiMap);
        }
        for (Map.Entry entry : (Set<Map.Entry>) resultsCopy.entrySet()) {
            // With cancelAll false, only entries flagged true are failed.
            if (cancelAll || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) apiResultsCopy.entrySet()) {
            // Task sources fail with an ApiException wrapping the same status.
            if (cancelAll || ((Boolean) entry.getValue()).booleanValue()) {
                ((TaskCompletionSource) entry.getKey()).setException(new ApiException(status));
            }
        }
    }
}
