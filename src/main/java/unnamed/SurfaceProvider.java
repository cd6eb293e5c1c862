/*
 * Declares a camera surface source that reports its config, name and supported sizes per format.
 * It also accepts a listener and can be configured against a camera.
 */
package unnamed;

import android.util.Size;

import java.util.List;

public interface SurfaceProvider extends CameraInfoBase {
    SurfaceConfig getConfig();
    String getName();
    /**
     * The default implementation returns the object itself.
     */
    default SurfaceProvider getSelf() {
        return this;
    }
    List<Size> getSizes(int format);
    void setListener(CallbackBase callbackBase);

    void configure(CameraConfig cameraConfig, ConfigCallback configCallback);
}
