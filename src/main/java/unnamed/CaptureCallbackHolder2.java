package unnamed;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureCallbackHolder2 extends CallbackBase {
    public final CameraCaptureSession.CaptureCallback captureCallback;
    public CaptureCallbackHolder2(CameraCaptureSession.CaptureCallback captureCallback) {
        // Fails at construction, so captureCallback is never null for later users.
        if (captureCallback == null) {
            throw new NullPointerException("captureCallback is null");
        }
        this.captureCallback = captureCallback;
    }

}
