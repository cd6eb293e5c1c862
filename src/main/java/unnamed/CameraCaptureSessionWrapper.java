/*
 * Adapts a platform CameraCaptureSession to CaptureSessionBase by passing the session and callback
 * straight to the superclass.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

public final class CameraCaptureSessionWrapper extends CaptureSessionBase {

    public CameraCaptureSessionWrapper(CameraCaptureSession session, CaptureSessionBase.Callback callback) {
        super(session, callback);
    }
}
