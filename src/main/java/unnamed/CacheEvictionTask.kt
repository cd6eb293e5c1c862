/*
 * Delivers each cache entry's pending change notifications and clears them, repeating while
 * CacheState.drainPending returns true. A pass runs under the lock on state.scopes with
 * state.isNotifying set. Because synchronized is reentrant, a nested call on the same thread sees
 * the flag and skips its pass. The finally block resets the flag even if onChanged throws. Each
 * entry's pending bitmap is scanned one metadata word at a time.
 */
package unnamed

class CacheEvictionTask(private val state: CacheState) : () -> Unit {

    override fun invoke() {
        do {
            synchronized(state.scopes) {
                if (state.isNotifying) {
                    // This leaves only the synchronized block, so the loop still asks drainPending
                    // whether to go round again.
                    return@synchronized
                }
                state.isNotifying = true
                try {
                    val scopes = state.scopes
                    val size = scopes.size
                    if (size > 0) {
                        val entries = scopes.content
                        var index = 0
                        do {
                            val entry = entries[index] as CacheState.CacheEntry
                            val bitmap = entry.pending
                            val keys = bitmap.elements
                            val ctrl = bitmap.metadata
                            val last = ctrl.size - 2
                            var group = 0
                            if (last >= 0) {
                                // Walk the metadata groups and notify for every occupied slot
                                while (true) {
                                    var w = ctrl[group]
                                    // Groups that fail this bit test are skipped. Inside a group,
                                    // a control byte below 128 marks a slot whose key is reported.
                                    if (w and (w.inv() shl 7) and -9187201950435737472L != -9187201950435737472L) {
                                        // This gives 8 bytes for every group before the last and 7
                                        // for the last one. For example, with group 2 and last 2,
                                        // (0).inv() ushr 31 is 1.
                                        val bs = 8 - ((group - last).inv() ushr 31)
                                        for (bi in 0 until bs) {
                                            val slot = (w and 255L)
                                            if (slot < 128L) {
                                                val idx = (group shl 3) + bi
                                                entry.onChanged(keys[idx])
                                            }
                                            w = w shr 8
                                        }
                                        if (bs != 8) break
                                    }
                                    if (group == last) break
                                    group++
                                }
                            }
                            // Clearing after notifying means each pending key is reported once per
                            // pass.
                            bitmap.clear()
                            index++
                        } while (index < size)
                    }
                } finally {
                    state.isNotifying = false
                }
            }
        } while (CacheState.drainPending(state))
    }
}
