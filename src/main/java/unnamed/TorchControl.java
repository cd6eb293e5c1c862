/*
 * Tracks and sets the torch of a camera, publishing its state as an integer live event. Flash
 * availability is fixed at construction, and the instance registers itself with the camera control
 * through a capture listener. enableTorch relies on isActive, which starts false, so calls fail
 * until other code marks the control active.
 */
package unnamed;

public final class TorchControl {
    public final CameraControl cameraControl;
    /**
     * Holds the request that the most recent successful call left pending; a newer call fails it.
     */
    public FlowFutures.FlowContext<Void> pendingTorchRequest;
    public final boolean hasFlashUnit;
    public final MutableLiveEvent<Integer> torchState;
    public boolean isActive = false;
    public boolean torchEnabled = false;

    public TorchControl(CameraControl cameraControl, CameraInfo cameraInfo, Quirks quirks) {
        FlashModeCaptureListener flashModeCaptureListener;
        this.cameraControl = cameraControl;
        this.hasFlashUnit = FlashUtil.isFlashAvailable(new FlashAvailabilityChecker(cameraInfo));
        // Starts at 0, which this class also publishes whenever the camera is inactive.
        this.torchState = new MutableLiveEvent<>(0);
        flashModeCaptureListener = new FlashModeCaptureListener(this);
        cameraControl.addCaptureListener(flashModeCaptureListener);
    }

    public final void enableTorch(FlowFutures.FlowContext<Void> flowContext, boolean enabled) {
        MutableLiveEvent<Integer> mutableLiveData;
        Integer valueOf;
        // Without a flash unit the state is left unchanged, and only a non-null request is failed.
        if (!this.hasFlashUnit) {
            if (flowContext != null) {
                flowContext.setException(new IllegalStateException("No flash unit"));
                return;
            }
            return;
        }
        // An inactive camera resets the state to 0 and fails the request with
        // OperationCanceledException.
        if (!this.isActive) {
            mutableLiveData = this.torchState;
            valueOf = 0;
            if (ThreadUtil.isMainThread()) {
                mutableLiveData.setValue(valueOf);
            } else {
                mutableLiveData.postValue(valueOf);
            }
            if (flowContext != null) {
                flowContext.setException(new androidx.camera.core.CameraControl.OperationCanceledException("Camera is not active."));
                return;
            }
            return;
        }
        this.torchEnabled = enabled;
        this.cameraControl.enableTorch(enabled);
        mutableLiveData = this.torchState;
        // Publishes 1 for on and 0 for off, setting the value directly on the main thread and
        // posting it from any other thread.
        valueOf = Integer.valueOf(enabled ? 1 : 0);
        if (ThreadUtil.isMainThread()) {
            mutableLiveData.setValue(valueOf);
        } else {
            mutableLiveData.postValue(valueOf);
        }
        // A previous pending request fails before the new one takes its place, so at most one
        // request is pending. A null context clears the slot.
        FlowFutures.FlowContext<Void> previous = this.pendingTorchRequest;
        if (previous != null) {
            previous.setException(new androidx.camera.core.CameraControl.OperationCanceledException("There is a new enableTorch being set"));
        }
        this.pendingTorchRequest = flowContext;
    }
}
