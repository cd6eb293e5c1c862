/*
 * Wraps the given camera2 CameraCaptureSession once, at construction, in a
 * CameraCaptureSessionWrapper whose second argument is null.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureSessionHolder {
    public final CameraCaptureSessionWrapper wrapper;

    public CaptureSessionHolder(CameraCaptureSession session) {
        this.wrapper = new CameraCaptureSessionWrapper(session, null);
    }
}
