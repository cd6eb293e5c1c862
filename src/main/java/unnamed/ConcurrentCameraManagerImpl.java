/*
 * Returns the camera manager's sets of camera IDs that can be opened together, turning the
 * platform's CameraAccessException into CameraAccessExceptionCompat.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.Set;

public final class ConcurrentCameraManagerImpl extends ContextHolderView {
    @Override
    public final Set<Set<String>> getConcurrentCameraIds() throws CameraAccessExceptionCompat {
        try {
            return this.cameraManager.getConcurrentCameraIds();
        }
        catch (CameraAccessException ex) {
            // The original exception is wrapped, not dropped, so callers only need to catch the
            // compat type and can still reach the platform cause.
            throw new CameraAccessExceptionCompat(ex);
        }
    }

    public ConcurrentCameraManagerImpl(Context context, CameraManagerBase.Params params) {
        super(context, params);
    }
}
