package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector

/**
 * Start events are added. End and cancel events remove the start they carry in a.
 */
class InteractionCollector(val interactions: SnapshotStateList<GT0>) :
    FlowCollector<GT0> {
    override suspend fun emit(value: GT0) {
        when (value) {
            is tO0 -> {
                interactions.add(value)
            }
            is uO0 -> {
                // remove drops the first equal element and does nothing if it is absent.
                interactions.remove(value.a)
            }
            is Iv0 -> {
                interactions.add(value)
            }
            is Jv0 -> {
                interactions.remove(value.a)
            }
            is FM1.b -> {
                interactions.add(value)
            }
            is FM1.c -> {
                interactions.remove(value.a)
            }
            is FM1.a -> {
                // Handled like FM1.c: the referenced interaction is removed.
                interactions.remove(value.a)
            }
            else -> Unit
        }
    }
}
