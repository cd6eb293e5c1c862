/*
 * Runnable that performs one of three deferred actions chosen by kind, casting target to the type
 * that action needs.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 notifies a ChangeNotifier. Kind 1 clears a DeferredUpdate's pending field and
        // then dispatches it. Any other kind shows the soft keyboard for a View. A target of the
        // wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                ChangeNotifier notifier = (ChangeNotifier) this.target;
                notifier.valueChanged();
                return;
            case 1:
                DeferredUpdate update = (DeferredUpdate) this.target;
                update.pending = null;
                update.dispatch();
                return;
            default:
                View view = (View) this.target;

                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 1);
        }
    }
}
