package unnamed

/**
 * Loads the androidx.graphics.path native library when first accessed.
 */
internal object PathNativeLoader {
    init {
        // Runs once, when this object is first accessed; a missing library throws at that point.
        System.loadLibrary("androidx.graphics.path")
    }
}
