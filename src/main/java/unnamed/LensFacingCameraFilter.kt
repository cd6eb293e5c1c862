package unnamed

class LensFacingCameraFilter(val lensFacing: Int) : CameraInfoFilter {
    override fun filterCameraInfos(cameraInfos: List<CameraDescription>): List<CameraDescription> {
        var filtered = cameraInfos.filter {
            it.getLensFacing() == lensFacing
        }
        // When no camera faces the requested way, all cameras are returned instead.
        if (filtered.isEmpty()) {
            filtered = cameraInfos
        }
        return filtered.toMutableList()
    }
}
