/*
 * Capture session callback that, once the session is configured, creates an ImageWriter on the
 * session's input surface and stores it on the checker. Sessions without an input surface are
 * skipped, and configuration failures are ignored.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.media.ImageWriter;
import android.view.Surface;

public final class SessionStateCallbackImpl extends CameraCaptureSession.StateCallback {
    public final ZslCapabilityChecker checker;

    public SessionStateCallbackImpl(ZslCapabilityChecker zslCapabilityChecker) {
        this.checker = zslCapabilityChecker;
    }

    @Override // android.hardware.camera2.CameraCaptureSession.StateCallback
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
    }

    @Override // android.hardware.camera2.CameraCaptureSession.StateCallback
    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        Surface inputSurface = cameraCaptureSession.getInputSurface();
        if (inputSurface != null) {
            // The maxImages value of 1 lets at most one image be dequeued from the writer at a
            // time.
            this.checker.imageWriter = ImageWriter.newInstance(inputSurface, 1);
        }
    }
}
