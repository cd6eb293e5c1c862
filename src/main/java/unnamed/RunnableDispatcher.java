/*
 * Runnable whose action depends on kind. Kind 0 treats target as a pending reopen and, unless it
 * is cancelled, opens the owner's runner again, forced or normal depending on shouldForceOpen. Any
 * other kind calls n() on a Toolbar target.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class RunnableDispatcher implements Runnable {
   public final int kind;
   public final Object target;

   public RunnableDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            TaskRunner3.ReopenCallback.PendingReopen pending = (TaskRunner3.ReopenCallback.PendingReopen) this.target;
            if (!pending.cancelled) {
               // The condition passed requires the runner to be in REOPENING or REOPENING_QUIRK
               // before it is opened.
               Preconditions2.checkState(null, pending.owner.runner.state == TaskRunner3.OpenState.REOPENING || pending.owner.runner.state == TaskRunner3.OpenState.REOPENING_QUIRK);
               if (pending.owner.shouldForceOpen()) {
                  pending.owner.runner.forceOpen(true);
               } else {
                  pending.owner.runner.open(true);
               }
            }
            break;
         default:
            ((Toolbar) this.target).n();
      }
   }
}
