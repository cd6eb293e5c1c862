/*
 * Saves a snapshot-backed MutableState by saving its value with an inner saver and wrapping the
 * result in a new state with the same mutation policy.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.SnapshotMutableState

class MutableStateSaver(
    private val innerSaver: Saver<Any?, Any>
) {
    fun save(saverScope: SaverScope, state: MutableState<Any?>): MutableState<Any>? {
        var mutableState: MutableState<Any>? = null
        // Only snapshot states expose a policy, so any other MutableState implementation is
        // rejected.
        if (state !is SnapshotMutableState<Any?>) {
            throw IllegalArgumentException("If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()")
        } else {
            val thisValue: Any? = state.value
            val original: Any? = with(innerSaver) { saverScope.save(thisValue) }
            // A null from the inner saver means nothing is saved, so the method returns null
            // instead of a state.
            if (original != null) {
                @Suppress("UNCHECKED_CAST")
                val policyHolder: SnapshotMutationPolicy<Any> = state.policy as SnapshotMutationPolicy<Any>
                mutableState = mutableStateOf(original, policyHolder)
            }

            return mutableState
        }
    }
}
