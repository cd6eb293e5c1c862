/*
 * Holds the system camera service, taken from the given context, and reports concurrent-camera
 * support through the id-provider interface.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.Collections;
import java.util.Set;

public class CameraManagerWrapper implements CameraAccess.CameraIdProvider {
    public final CameraManager cameraManager;

    public CameraManagerWrapper(Context context,
            Dependencies dependencies) {
        cameraManager = (CameraManager)
                context.getSystemService(Context.CAMERA_SERVICE);
    }

    @Override
    public Set<Set<String>> getConcurrentCameraIds() throws CameraAccessExceptionCompat {
        // Always answers with an empty set, so callers see no camera combinations that can run
        // together.
        return Collections.emptySet();
    }

    public static final class Dependencies {
    }
}
