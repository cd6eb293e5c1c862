/*
 * Tracks which interactions are active by adding each start event (press, drag start, hover enter,
 * focus) to a snapshot list. When the matching release, stop, cancel, exit or unfocus arrives, it
 * removes the start object that event carries. Removal relies on that exact instance having been
 * added earlier, so an end event without a recorded start leaves the list as it was. Other
 * interaction types are ignored. Because the list is a SnapshotStateList, Compose readers
 * recompose on each change.
 */
package unnamed


import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector
/**
 * A helper class to figure out if [interactions] should add, remove or
 * not do anything upon an Interaction emission.
 */
class InteractionCollector<T>(val interactions: SnapshotStateList<Interaction>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any emitted value that is not an Interaction fails here with a ClassCastException.
        val interaction = value as Interaction
        if (interaction is PressInteraction.Press) {
            interactions.add(interaction)
        } else if (interaction is PressInteraction.Release) {
            interactions.remove(interaction.press)
        } else if (interaction is PressInteraction.Cancel) {
            interactions.remove(interaction.press)
        } else if (interaction is DragInteraction.Start) {
            interactions.add(interaction)
        } else if (interaction is DragInteraction.Stop) {
            interactions.remove(interaction.start)
        } else if (interaction is DragInteraction.Cancel) {
            interactions.remove(interaction.start)
        } else if (interaction is HoverInteraction.Enter) {
            interactions.add(interaction)
        } else if (interaction is HoverInteraction.Exit) {
            interactions.remove(interaction.enter)
        } else if (interaction is FocusInteraction.Focus) {
            interactions.add(interaction)
        } else if (interaction is FocusInteraction.Unfocus) {
            interactions.remove(interaction.focus)
        }
    }
}
