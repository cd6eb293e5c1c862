/*
 * Contract for a camera capture session. A caller can close or release it, report an error code,
 * and reach its session handle, request processor and result future. The nested types carry the
 * state callbacks and the executors, handler, state tracker and quirk sets that a session is built
 * with.
 */
package unnamed;

import android.os.Handler;
import android.view.Surface;

public interface CameraSession {

    /**
     * Base for state callbacks in which every method does nothing, so a subclass overrides only
     * the events it needs.
     */
    public abstract static class CameraSessionStateCallback {
        public void onActive(CaptureSession captureSession) {
        }

        public void onCaptureQueueEmpty(CaptureSession captureSession) {
        }

        public void onClosed(CameraSession cameraSession) {
        }

        public void onConfigureFailed(CameraSession cameraSession) {
        }

        public void onConfigured(CaptureSession captureSession) {
        }

        public void onReady(CaptureSession captureSession) {
        }

        public void onSessionFinished(CameraSession cameraSession) {
        }

        public void onSurfacePrepared(CaptureSession captureSession, Surface surface) {
        }
    }

    /**
     * Holds construction inputs only; the constructor takes them in a different order from the
     * order in which the fields are declared.
     */
    public static final class CameraSessionConfig {
        public final SessionExecutor executor;
        public final ScheduledExecutor scheduledExecutor;
        public final Handler handler;
        public final CameraStateTracker stateTracker;
        public final QuirkSet cameraQuirks;
        public final QuirkSet deviceQuirks;

        public CameraSessionConfig(CameraStateTracker camera, ScheduledExecutor config, QuirkSet cameraQuirks, QuirkSet deviceQuirks, SessionExecutor executor, Handler handler) {
            this.executor = executor;
            this.scheduledExecutor = config;
            this.handler = handler;
            this.stateTracker = camera;
            this.cameraQuirks = cameraQuirks;
            this.deviceQuirks = deviceQuirks;
        }
    }

    void release();

    SessionHandle getSessionHandle();

    void onError(int error);

    void close();

    RequestProcessor getRequestProcessor();

    FutureAdapter.ResultFuture getFuture();
}
