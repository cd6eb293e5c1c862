package unnamed

import android.graphics.Bitmap

/**
 * Data class to hold the results of processing a gallery image.
 */
data class ProcessedGalleryImage(
    val bitmap: Bitmap,
    val filePath: String,
    val timestamp: Long?
) {
    /**
     * The printed name is ProcessedGalleryImageResult, and timestamp may print as null.
     */
    override fun toString(): String {
        return "ProcessedGalleryImageResult(bitmap=$bitmap, filePath=$filePath, timestamp=$timestamp)"
    }
}
