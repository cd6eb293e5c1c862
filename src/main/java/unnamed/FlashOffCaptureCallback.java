package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.Collections;

public final class FlashOffCaptureCallback extends CameraCaptureSession.CaptureCallback {
    public final EF captureSession;

    public FlashOffCaptureCallback(EF ef) {
        super();
        this.captureSession = ef;
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
        // Reads f and submits while holding a_4, so f cannot change partway through; when f is
        // null nothing is submitted.
        synchronized (this.captureSession.a_4) {
            EF ef = this.captureSession;
            androidx.camera.core.impl.w wVar = ef.f;
            if (wVar == null) {
                return;
            }
            androidx.camera.core.impl.i iVar = wVar.g;
            zb1.a("CaptureSession", "Submit FLASH_MODE_OFF request");
            // Only checks n for null.
            ef.n.getClass();
            // One request built from f's g through ou2.a is sent as a single-item list.
            this.captureSession.f(Collections.singletonList(ou2.a(iVar)));
        }
    }
}
