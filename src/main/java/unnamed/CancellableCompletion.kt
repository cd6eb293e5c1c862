/*
 * Forwards f's cause to the job from j(), and on l passes that job to scope.D.
 */
package unnamed

class CancellableCompletion(@JvmField val scope: tV0) : rV0(), VK {
    override fun f(cause: Throwable): Boolean = j().I(cause)

    override fun k(): Boolean = true

    override fun l(cause: Throwable?) {
        val job = j()
        scope.D(job)
    }
}
