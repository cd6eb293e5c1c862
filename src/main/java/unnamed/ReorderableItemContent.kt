/*
 * Draws each reorderable item as an empty full-width box 40 dp high, with the modifier from
 * ListItemScope.itemModifier applied first.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
fun ReorderScope.ReorderableItemContent(item: ListItemScope, isDragging: Boolean) {
    Box(
        modifier = ListItemScope.itemModifier(item).fillMaxWidth().height(40.dp),
    )
}
