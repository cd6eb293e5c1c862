/*
 * When invoked, passes its DestroyObserver to the lifecycle's c method.
 */
package unnamed

import androidx.lifecycle.Lifecycle

class ObserverRemover2(
    private val lifecycle: Lifecycle,
    private val observer: DestroyObserver
):()->Unit {
    override fun invoke() {
        lifecycle.c(observer)
    }
}
