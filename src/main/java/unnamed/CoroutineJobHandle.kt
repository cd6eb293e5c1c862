package unnamed

@InternalApiMarker
interface CoroutineJobHandle : DisposableLink {
    fun childCancelled(cause: Throwable): Boolean

    /**
     * This may return null, so callers must handle a handle with no parent TaskJob.
     */
    fun getParent(): TaskJob?
}
