/*
 * Runnable that, when run, passes its stored androidx.camera.core.d object to the
 * Request.Callback's onComplete and does nothing else.
 */
package unnamed;

public final class CameraCallbackRunnable implements Runnable {
    public final androidx.camera.core.d camera;
    public final Request.Callback callback;

    public CameraCallbackRunnable(androidx.camera.core.d camera, Request.Callback callback) {
        this.camera = camera;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.onComplete(this.camera);
    }
}
