/*
 * Singleton handle that does nothing when disposed, reports no parent, and always refuses a
 * child's cancellation by returning false.
 */
package unnamed

object NonDisposableHandle : OnCompleteListener, CoroutineJobHandle {
    override fun dispose() {}

    override val parent: nV0?
        get() = null

    override fun childCancelled(cause: Throwable): Boolean {
        return false
    }

    override fun toString(): String {
        return "NonDisposableHandle"
    }
}
