/*
 * Runs as a queued step that stores an enabled flag on a CameraSession. It then either fails the
 * given completer at once or waits for a session config update. It reads and replaces
 * session.resultListener, so only the listener from the latest run stays registered with the
 * camera control.
 */
package unnamed;

import androidx.camera.core.CameraControl$OperationCanceledException;

public final class CameraOpenTask implements Runnable {
    public final CameraSession session;
    public final boolean enabled;
    public final CallbackToFutureAdapter.Completer completer;

    public CameraOpenTask(CameraSession session, boolean enabled, CallbackToFutureAdapter.Completer completer) {
        this.session = session;
        this.enabled = enabled;
        this.completer = completer;
    }

    @Override
    public final void run() {
        CameraSession session = this.session;
        boolean enabled = this.enabled;
        CallbackToFutureAdapter.Completer completer = this.completer;
        CameraControlImpl cameraControl = session.cameraControl;
        SessionUpdateListener previousListener = session.resultListener;
        // The listener from an earlier run is removed first, so an older pending request no longer
        // receives capture results.
        cameraControl.sessionCallback.resultListeners.remove(previousListener);
        session.enabled = enabled;
        if (!session.active) {
            // When the camera is inactive, the enabled flag is still stored but the future fails
            // immediately with an operation-cancelled exception.
            completer.setException(new CameraControl$OperationCanceledException("Camera is not active."));
        } else {
            // The update id returned by the synchronous config update is handed to the new
            // listener together with the completer, which it keeps for later.
            long sessionUpdateId = session.cameraControl.updateSessionConfigSynchronous();
            SessionUpdateListener listener = session.resultListener = new SessionUpdateListener(session, sessionUpdateId, completer);
            session.cameraControl.addCaptureResultListener(listener);
        }
    }
}
