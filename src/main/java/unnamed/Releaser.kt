package unnamed

/**
 * This exposes only release of the presenter, nothing else of it.
 */
class Releaser(private val delegate: GoalsPresenter) {
    fun release() {
        delegate.release()
    }
}
