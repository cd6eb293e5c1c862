/*
 * Camera2 session state callback in which every override, including onConfigured and
 * onConfigureFailed, has an empty body. It fits where a StateCallback must be supplied but no
 * session event needs handling, because configuration, readiness, activity, queue-empty, close and
 * surface-prepared events all return without effect.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

public final class NoOpCaptureSessionCallback
        extends CameraCaptureSession.StateCallback {
    @Override
    public final void onActive(CameraCaptureSession cameraCaptureSession) {
    }

    @Override
    public final void onCaptureQueueEmpty(CameraCaptureSession cameraCaptureSession) {
    }

    @Override
    public final void onClosed(CameraCaptureSession cameraCaptureSession) {
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
    }

    @Override
    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
    }

    @Override
    public final void onReady(CameraCaptureSession cameraCaptureSession) {
    }

    @Override
    public final void onSurfacePrepared(CameraCaptureSession cameraCaptureSession, Surface surface) {
    }
}
