/*
 * Runs one of two cleanups chosen by kind. Kind 0 cancels the active tracked event through the
 * payload sink and clears the state. Any other kind removes the payload entry's key from the
 * registry.
 */
package unnamed

import androidx.compose.runtime.MutableState

class CleanupAction(val target: Any?, val kind: Int, val payload: Any?) : ActionCallback2 {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val b1 = target as MutableState<TrackedEvent.Active?>
                val a1 = b1.value
                if (a1 != null) {
                    val s = TrackedEvent.Cancelled(a1)
                    val c = payload as EventSink?
                    c?.cancel(s)
                    // Clearing after cancelling means a repeated invoke finds null and does
                    // nothing.
                    b1.value = null
                }
            }
            else -> {
                val b3 = target as Registry
                val v = (payload as Registry.RegistryEntry).state.value as Registry.RegistryEntry.RegistryEntryValue?
                if (v != null) {
                    b3.entries.remove(v.key)
                }
            }
        }
    }
}
