/*
 * Renders one lazy-list row by looking up the item at the given index and choosing the card
 * composable that matches its concrete type. Each branch wraps the callback and the item in a
 * small action object. That object is remembered for each callback and item pair.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class ListItemRenderer(
    private val items: List<GoalListItem>,
    private val onItemClick: (GoalListItem) -> Unit,
    private val showTag: Boolean,
) {
    /**
     * The index must lie within items, or the lookup throws. This when expression has no else
     * branch, so it compiles only if these three types cover every GoalListItem.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) = when (val item = items[index]) {
        is NotActiveItem ->
            GoalHeader(
                item = item,
                onClick = remember(onItemClick, item) {
                    // Because remember is keyed on the callback and the item, the same action
                    // instance survives recompositions until either one changes, and the card's
                    // onClick stays stable.
                    GoalClickAction(
                        onItemClick = onItemClick,
                        item = item,
                    )
                },
            )

        is ActiveItem ->
            GoalItemCard(
                item = item,
                showTag = showTag,
                onClick = remember(onItemClick, item) {
                    CardClickAction(
                        onItemClick = onItemClick,
                        item = item,
                    )
                },
            )

        is CompletedItem ->
            GoalCard(
                item = item,
                onClick = remember(onItemClick, item) {
                    ItemClickAction(
                        onItemClick = onItemClick,
                        item = item,
                    )
                },
            )
    }
}
