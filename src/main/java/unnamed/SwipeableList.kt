/*
 * Shows list content that starts pinned when isSelectable is true: inside SelectableItem, shifted
 * by an animated horizontal offset, until a composition with isSelectable false slides it back to
 * zero and unpins it. Unpinned content is shown by MinerItem with the swipe callback.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity

@Composable
fun SwipeableList(
    content: @Composable () -> Unit,
    onItemSwiped: () -> Unit,
    modifier: Modifier = Modifier,
    isSelectable: Boolean,
) {
    val offsetX = remember { Animatable(0f) }

    // Plain local copy, shared by the callbacks below without triggering recomposition
    var isSwiped = isSelectable

    // remember keeps only the first isSelectable, so this flag later changes only through the
    // effect below, and once false it stays false.
    var isPinnedItem by remember { mutableStateOf(isSelectable) }

    val density = LocalDensity.current
    if (isPinnedItem) {
        SelectableItem(
            modifier.fillMaxWidth().onGloballyPositioned { isSwiped = isSelectable },
        ) {
            // Keyed on the latest isSelectable, so the effect restarts when it flips, and for
            // false animates to zero before unpinning.
            LaunchedEffect(isSwiped) {
                if (!isSwiped) {
                    offsetX.animateTo(0f)
                    isPinnedItem = false
                }
            }
            Box(Modifier.offset(x = with(density) { offsetX.value.toDp() })) {
                content()
            }
        }
    } else {
        MinerItem(null, onItemSwiped) {
            content()
        }
    }
}
