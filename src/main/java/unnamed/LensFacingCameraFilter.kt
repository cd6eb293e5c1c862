/*
 * Keeps the cameras whose lens facing equals lensFacing; when none match it returns all inputs, so
 * the result is empty only for empty input.
 */
package unnamed

import androidx.camera.core.CameraFilter
import androidx.camera.core.CameraInfo

class LensFacingCameraFilter(val lensFacing: Int) : CameraFilter {
    override fun filter(cameraInfos: List<CameraInfo>): List<CameraInfo> {
        var filtered = cameraInfos.filter {
            it.getLensFacing() == lensFacing
        }
        if (filtered.isEmpty()) {
            filtered = cameraInfos
        }
        return filtered.toMutableList()
    }
}
