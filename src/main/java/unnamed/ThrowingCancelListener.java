package unnamed;

import android.os.CancellationSignal;

public final class ThrowingCancelListener implements CancellationSignal.OnCancelListener {
    @Override
    public final void onCancel() {
        // Any cancel reaching this listener ends in a NullPointerException.
        throw null;
    }
}
