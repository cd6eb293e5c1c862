/*
 * Watches capture results until one shows the requested external-flash auto-exposure setting in
 * effect, then completes the waiting future. A result counts only if its AE mode agrees with the
 * controller's externalFlashAeModeEnabled flag and it matches the timestamp given at construction.
 * The method returns true only after completing the future; any other result returns false and
 * leaves the future pending.
 */
package unnamed;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

public final class ExternalFlashAeCheck implements CaptureUtils.CaptureCheck {
    public final FocusMeteringController controller;
    public final FutureAdapter.FlowContext completer;
    public final long timestamp;

    public ExternalFlashAeCheck(FocusMeteringController focusMeteringController, long j, FutureAdapter.FlowContext resultFuture) {
        this.controller = focusMeteringController;
        this.timestamp = j;
        this.completer = resultFuture;
    }

    @Override
    public final boolean checkExternalFlashAe(TotalCaptureResult totalCaptureResult) {
        FocusMeteringController focusMeteringController = this.controller;
        long timestamp = this.timestamp;
        FutureAdapter.FlowContext resultFuture = this.completer;
        focusMeteringController.getClass();
        // Mode value 5 is taken to mean external flash; a result missing CONTROL_AE_MODE makes
        // intValue() throw NullPointerException.
        boolean isAeModeExternalFlash = totalCaptureResult.get(CaptureResult.CONTROL_AE_MODE).intValue() == 5;
        TimberLogger.logWithTag("FocusMeteringControl", "enableExternalFlashAeMode: isAeModeExternalFlash = " + isAeModeExternalFlash);
        // Both conditions are required: a result showing the wanted mode but failing the timestamp
        // match is ignored and the future stays pending.
        if (isAeModeExternalFlash == focusMeteringController.externalFlashAeModeEnabled && CaptureUtils.matchesTimestamp(totalCaptureResult, timestamp)) {
            TimberLogger.logWithTag("FocusMeteringControl", "enableExternalFlashAeMode: session updated with isAeModeExternalFlash = " + isAeModeExternalFlash);
            resultFuture.complete(null);
            return true;
        }
        return false;
    }
}
