/*
 * Base for main-thread dispatchers that delegates timeouts to DelayDefaults.delay and names itself
 * after the dispatcher instance it is.
 */
package unnamed


import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
abstract class MainDispatcher : CoroutineDispatcher(), Delay {

    override fun invokeOnTimeout(l: Long, ys: TimeoutCoroutine, w: CoroutineContext): DisposableHandle {
        return DelayDefaults.delay.invokeOnTimeout(l, ys, w)
    }

    /**
     * Gives "Dispatchers.Main" or "Dispatchers.Main.immediate" for those instances, otherwise the
     * class name and hex address; an immediate() that throws UnsupportedOperationException counts
     * as no match.
     */
    override fun toString(): String {
        val dispatchers = Dispatchers
        val main = dispatchers.Main
        val s: String?
        if (this === main) {
            s = "Dispatchers.Main"
        } else {
            var i: MainDispatcher? = null
            try {
                i = main.immediate()
            } catch (e: UnsupportedOperationException) {
            }

            s = if (this === i) "Dispatchers.Main.immediate" else null
        }

        return s ?: (javaClass.simpleName + "@" + DebugStrings.hexAddress(this))
    }

    abstract fun immediate(): MainDispatcher
}
