package unnamed

/**
 * Holds a single state value that can be read and replaced.
 */
interface StateHolder7 {
    val state: GraphicsLayer

    /**
     * Replaces the value that state exposes.
     */
    fun setState(state: GraphicsLayer)
}
