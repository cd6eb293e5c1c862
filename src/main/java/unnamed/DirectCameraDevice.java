package unnamed;

import android.hardware.camera2.CameraDevice;

/**
 * Adds nothing to CD; it only passes the device and config through.
 */
public class DirectCameraDevice extends CD {
    public DirectCameraDevice(CameraDevice cameraDevice, FD.a config) {
        super(cameraDevice, config);
    }
}
