/*
 * Image proxy wrapper whose close forwards to the wrapped proxy at most once; the atomic getAndSet
 * makes any later or concurrent call return without closing again.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleCloseImageProxy extends androidx.camera.core.ForwardingImageProxy {
    public final AtomicBoolean closed;

    public SingleCloseImageProxy(androidx.camera.core.ImageProxy imageProxy) {
        super(imageProxy);
        this.closed = new AtomicBoolean(false);
    }

    @Override  // androidx.camera.core.b
    public final void close() {
        if(this.closed.getAndSet(true)) {
            return;
        }

        super.close();
    }
}
