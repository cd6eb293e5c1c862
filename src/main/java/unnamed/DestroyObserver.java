/*
 * A lifecycle observer that closes the captured resource when the host reports ON_DESTROY. Every
 * other event is ignored.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public final class DestroyObserver implements androidx.lifecycle.l {
    public final CloseableResource $closeable;

    public DestroyObserver(CloseableResource closeable) {
        this.$closeable = closeable;
    }

    @Override
    public final void g(LifecycleOwner host, androidx.lifecycle.Lifecycle.Event event) {
        if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
            this.$closeable.close();
        }
    }
}
