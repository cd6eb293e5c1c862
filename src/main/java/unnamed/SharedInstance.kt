package unnamed

/**
 * Holds the single shared instance of this class.
 */
class SharedInstance {
    companion object {
        /**
         * Created when the companion is first initialized and shared by all callers.
         */
        val instance = SharedInstance()
    }
}
