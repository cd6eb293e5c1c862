/*
 * A capture listener that resolves TorchControl's pendingCompleter once a completed request's
 * flash mode agrees with torchEnabled.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

// Completes the pending request once a capture reports the expected torch state.
public final class FlashModeCaptureListener implements CameraCaptureHandler.ResultListener {
    public final TorchControl captureState;

    public FlashModeCaptureListener(TorchControl torchControl) {
        this.captureState = torchControl;
    }

    @Override
    public final boolean onCaptureCompleted(TotalCaptureResult totalCaptureResult) {
        TorchControl captureState = this.captureState;
        if (captureState.pendingCompleter != null) {
            Integer flashMode = totalCaptureResult.getRequest().get(CaptureRequest.FLASH_MODE);
            // Flash mode 2 counts as on, and any other or missing value counts as off. So with
            // torchEnabled false, a request without FLASH_MODE also completes.
            if ((flashMode != null && flashMode.intValue() == 2) == captureState.torchEnabled) {
                captureState.pendingCompleter.set(null);
                // Clearing the completer stops later captures from completing it again.
                captureState.pendingCompleter = null;
            }
        }
        return false;
    }
}
