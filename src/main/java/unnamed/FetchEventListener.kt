package unnamed

interface FetchEventListener {

    /**
     * An empty object implementation serves as the no-op default listener.
     */
    companion object {
        /** Default instance with no overrides. */
        @JvmField
        val NONE: FetchEventListener = object : FetchEventListener {}
    }
}
