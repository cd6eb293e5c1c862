/*
 * Wraps a camera device in a CameraDeviceWrapper at construction; a null device throws
 * NullPointerException at once from Objects.requireNonNull.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

import java.util.Objects;

public final class CameraDeviceHolder {
    public final CameraDeviceWrapper session;

    public CameraDeviceHolder(CameraDevice cameraDevice) {
        this.session = new CameraDeviceWrapper(Objects.requireNonNull(cameraDevice), null);
    }
}
