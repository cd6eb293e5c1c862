/*
 * Holds a non-null camera2 CameraDevice. The constructor fails fast on a null device and does not
 * keep the Config it is given.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

import java.util.Objects;

public class CameraDeviceWrapper {

    public static final class Config {}

    public CameraDeviceWrapper(CameraDevice device, Config config) {
        Objects.requireNonNull(device);
        this.cameraDevice = device;
    }

    public final CameraDevice cameraDevice;
}
