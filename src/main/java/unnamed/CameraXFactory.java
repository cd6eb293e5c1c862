/*
 * Implements CameraModule.CameraFactory by constructing a CameraInstance straight from the given
 * context, config, repository and timeout; any InitializationException from that constructor
 * reaches the caller.
 */
package unnamed;

import android.content.Context;

import androidx.camera.core.InitializationException;

/** A factory that creates {@link CameraInstance} objects. */
public final class CameraXFactory implements CameraModule.CameraFactory {

    @Override
    public final CameraInstance createCamera(Context context, final CameraConfig cameraConfig,
            final CameraRepository cameraRepository, final long timeoutMillis) throws InitializationException {
        return new CameraInstance(context, cameraConfig, cameraRepository, timeoutMillis);
    }
}
