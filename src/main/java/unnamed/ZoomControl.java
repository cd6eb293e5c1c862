/*
 * Picks a zoom backend, publishes its initial zoom state and keeps the backend fed with capture
 * results. On API 30 and up, a readable CONTROL_ZOOM_RATIO_RANGE selects ZoomBackendApi30; in
 * every other case ZoomBackendLegacy is used. The backend's min and max seed the AI2 state, and
 * that state supplies the values for the first live event.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.util.Range;

public final class ZoomControl {
    public final CaptureManager captureManager;
    public boolean isActive;
    public final CaptureManager.CaptureMatcher captureListener;
    public final ZoomBackend zoomImpl;
    public final AI2 zoomState;
    public final MutableLiveEvent<Object> zoomStateLiveData;

    public interface ZoomBackend {
        void onCaptureResult(TotalCaptureResult totalCaptureResult);

        float getMinZoom();

        float getMaxZoom();

        void addRequestOption(CameraRequestConfig.Builder builder);

        void resetZoom();
    }

    public ZoomControl(CaptureManager captureManager, CharacteristicsProvider characteristicsProvider, U62 quirks) {
        this.isActive = false;
        this.captureListener = new CaptureManager.CaptureMatcher() {
            @Override
            public final boolean matches(TotalCaptureResult totalCaptureResult) {
                ZoomControl.this.zoomImpl.onCaptureResult(totalCaptureResult);
                // In CaptureCallbackRunnable mode 0, a matcher that returns false stays in the
                // set, so this one keeps receiving every result.
                return false;
            }
        };
        this.captureManager = captureManager;
        ZoomBackend zoomBackend = null;
        if (Build.VERSION.SDK_INT >= 30) {
            Range range;
            try {
                range = characteristicsProvider.getCharacteristic(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
            } catch (AssertionError e) {
                zb1.f("ZoomControl", "AssertionError, fail to get camera characteristic.", e);
                range = null;
            }
            if (range != null) {
                zoomBackend = new ZoomBackendApi30(characteristicsProvider);
            }
        }

        if (zoomBackend == null) {
            zoomBackend = new ZoomBackendLegacy(characteristicsProvider);
        }
        this.zoomImpl = zoomBackend;
        AI2 zoomState = new AI2(zoomBackend.getMinZoom(), zoomBackend.getMaxZoom());
        this.zoomState = zoomState;
        // e() runs before the live event is built, so the first event reflects d, b, c and a as
        // they are after that call.
        zoomState.e();
        this.zoomStateLiveData = new MutableLiveEvent<>(new Fo(this.zoomState.d(), this.zoomState.b(), this.zoomState.c(), this.zoomState.a()));
        // The matcher is registered last, after zoomImpl is assigned, because it reads zoomImpl on
        // each result.
        captureManager.addCaptureListener(this.captureListener);
    }
}
