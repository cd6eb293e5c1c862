/*
 * At construction, records in isZslSupported whether the camera's available capabilities include
 * the value 4, and in isZslDisabled whether a ZslDisablerQuirk is present. It then creates a
 * ZslRingBuffer. The other flags start false; the image writer, reference, image and callback
 * fields start null.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.media.ImageWriter;

import androidx.camera.camera2.internal.compat.quirk.ZslDisablerQuirk;
import androidx.camera.core.d$a;

public final class ZslCapabilityChecker {
    public final CharacteristicsReader cameraCharacteristics;
    public final ZslRingBuffer zslRingBuffer;
    public boolean isActive;
    public boolean isClosed;
    public boolean isZslSupported;
    public boolean isZslDisabled;

    public ZslCapabilityChecker(CharacteristicsReader cameraCharacteristics) {
        this.isActive = false;
        this.isClosed = false;
        this.isZslSupported = false;
        this.isZslDisabled = false;
        this.cameraCharacteristics = cameraCharacteristics;

        boolean zslSupported = false;
        int[] result = cameraCharacteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        // A null capability array leaves isZslSupported false.
        if (result != null) {
            for (int capability : result) {
                if (capability == 4) {
                    zslSupported = true;
                    break;
                }
            }
        }
        isZslSupported = zslSupported;
        isZslDisabled = CameraQuirks.INSTANCE.get(ZslDisablerQuirk.class) != null;
        zslRingBuffer = new ZslRingBuffer(new ExperimentConfigAdapter(6));
    }

    public ImageWriter imageWriter;
    public ImageReference zslImageRef;
    public androidx.camera.core.e zslImage;

    public d$a zslCallback;
}
