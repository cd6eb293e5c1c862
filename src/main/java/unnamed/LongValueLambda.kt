package unnamed

/**
 * A single shared instance, so no new lambda is made for each frame wait.
 */
object LongValueLambda : (Long) -> Unit {
    // Only used to wait for a frame; the frame time is ignored
    override fun invoke(frameTime: Long) {
    }
}
