/*
 * Draws one selectable field for each recipe filter. Each field is at least 52 dp tall and shows
 * the filter's icon and title. A field is selected when its filter appears in selectedIds, and a
 * click passes the whole item to the handler.
 */
package unnamed

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class FlowRowContent(
    val items: List<RecipeFilterUi>,
    val selectedIds: List<Category>,
    val onItemClick: RecipeFilterHandler,
) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        items.forEach {
            PaddedFieldWithPadding(
                modifier = Modifier
                    .heightIn(min = 52.dp),
                icon = it.drawable,
                text = it.filterTitle,
                isSelected = selectedIds.contains(it.filter),
                onClick = { onItemClick.onFilterClicked(it) }
            )
        }
    }
}
