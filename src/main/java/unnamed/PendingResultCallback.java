/*
 * Status listener for one pending result. When that result completes, it removes the result from
 * its owner's pendingResults collection. The Status argument is not inspected, so success and
 * failure both remove the entry.
 */
package unnamed;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultCallback implements PendingResult.StatusListener {
   public final BasePendingResult pendingResult;
   public final PendingResultTracker owner;

   public PendingResultCallback(PendingResultTracker owner, BasePendingResult pendingResult) {
      this.owner = owner;
      this.pendingResult = pendingResult;
   }

   @Override
   public final void onComplete(Status status) {
      this.owner.pendingResults.remove(this.pendingResult);
   }
}
