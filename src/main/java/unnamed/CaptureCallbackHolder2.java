/*
 * Adapts a camera2 session capture callback to the CameraX capture callback type by holding it
 * unchanged.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

import androidx.camera.core.impl.CameraCaptureCallback;

public final class CaptureCallbackHolder2 extends CameraCaptureCallback {
    public final CameraCaptureSession.CaptureCallback captureCallback;
    public CaptureCallbackHolder2(CameraCaptureSession.CaptureCallback captureCallback) {
        // Checking before assignment keeps the final public field from ever holding null.
        if (captureCallback == null) {
            throw new NullPointerException("captureCallback is null");
        }
        this.captureCallback = captureCallback;
    }

}
