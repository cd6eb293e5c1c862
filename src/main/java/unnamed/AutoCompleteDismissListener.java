/*
 * Handles an AutoCompleteTextView dropdown dismissal by setting the Ih0's m flag, stamping o with
 * the current time in milliseconds, then calling t(false).
 */
package unnamed;

import android.widget.AutoCompleteTextView;

public final class AutoCompleteDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final Ih0 delegate;

    public AutoCompleteDismissListener(Ih0 delegate) {
        this.delegate = delegate;
    }

    @Override // android.widget.AutoCompleteTextView.OnDismissListener
    public final void onDismiss() {
        Ih0 delegate = this.delegate;
        delegate.m = true;
        delegate.o = System.currentTimeMillis();
        delegate.t(false);
    }
}
