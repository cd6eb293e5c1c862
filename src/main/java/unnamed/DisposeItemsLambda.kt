/*
 * During placement, invalidates every sized layout held in the entry table and places nothing
 * itself.
 */
package unnamed

import androidx.compose.ui.layout.Placeable

class DisposeItemsLambda(val items: EntryTable<SizedLayout>) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        val items = this.items
        val size = items.size
        if (size > 0) {
            val content = items.content
            var i = 0
            // The do-while runs only after the size check, so an empty table never reads a content
            // slot.
            do {
                (content[i] as SizedLayout).invalidate()
            } while (++i < size)
        }
    }
}
