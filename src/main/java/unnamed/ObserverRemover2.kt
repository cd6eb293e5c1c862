package unnamed

import androidx.lifecycle.h

class ObserverRemover2(
    private val lifecycle: h,
    private val observer: DestroyObserver
):()->Unit {
    /**
     * Keeps lifecycle and observer so this call can run later as a no-argument callback.
     */
    override fun invoke() {
        lifecycle.c(observer)
    }
}
