/*
 * Lets one holder claim a slot at a time: matches claims it when free and returns false while it
 * is taken, and getCollectorJob releases it and returns an empty continuation array. The slot
 * argument is never read.
 */
package unnamed


import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.atomic.AtomicReference

class OnceGuard : MutableSharedFlowSlot<MutableStateFlow<Any?>?>() {
    private val guard = AtomicReference<Any?>()

    override fun matches(slot: MutableStateFlow<Any?>?): Boolean {
        // Marks the slot as taken; getCollectorJob() releases it again.
        if (guard.get() != null) return false
        guard.set(NONE)
        return true
    }

    override fun getCollectorJob(
        slot: MutableStateFlow<Any?>?
    ): Array<Continuation<Unit>?> {
        guard.set(null)
        return EMPTY_CONTEXT_ARRAY
    }
}
