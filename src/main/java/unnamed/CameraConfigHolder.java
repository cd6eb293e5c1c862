/*
 * Holds one shared default camera config whose l() returns the fixed value
 * androidx.camera.core.impl.t.I. Each instance also holds a Mutex around its own lock object.
 */
package unnamed;

public final class CameraConfigHolder {
  public static final DefaultCameraConfig DEFAULT = new DefaultCameraConfig();

  public static final class DefaultCameraConfig implements androidx.camera.core.impl.f {
    public final Mutex mutex;

    public DefaultCameraConfig() {
      mutex = new Mutex(new Object());
    }

    @Override
    public final androidx.camera.core.impl.k l() {
      return androidx.camera.core.impl.t.I;
    }
  }
}
