/*
 * Chooses the drawing order and layer transform for one carousel item, then hands everything to
 * SlideItem. An item matched by ItemKeyMatcher is raised with zIndex 1 and gets a graphicsLayer
 * block that depends on the state's orientation. So is an item whose key equals the state's
 * targetKey. Every other item falls back to the scope's placement modifier. The matched flag is
 * also passed on to SlideItem.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex
import androidx.compose.foundation.gestures.Orientation

@Composable
fun ListItemScope.AnimatedSlide(
    state: CarouselState,
    integer: Int?,
    visible: Boolean = true,
    content: @Composable () -> Unit,
) {
    val orientation = state.orientation
    // Reading isDragging.value in composition subscribes to the derived value, so the branch below
    // is chosen again when the match result changes.
    val isDragging = derivedStateOf(ItemKeyMatcher(integer, state))
    val modifier = if (isDragging.value) {
        Modifier
            .zIndex(1f)
            .then(
                when (orientation) {
                    Orientation.Vertical -> Modifier.graphicsLayer(remember(state) { StateLayerTransform(1, state) })
                    Orientation.Horizontal -> Modifier.graphicsLayer(remember(state) { StateLayerUpdate(2, state) })
                }
            )
    } else if (integer == state.targetKey.value) {
        Modifier
            .zIndex(1f)
            .then(
                when (orientation) {
                    Orientation.Vertical -> Modifier.graphicsLayer(remember(state) { StateLayerAdjust(2, state) })
                    Orientation.Horizontal -> Modifier.graphicsLayer(remember(state) { StateLayerOffset(2, state) })
                }
            )
    } else {
        ListItemScope.placementModifier(this)
    }
    SlideItem(state, integer, modifier, visible, isDragging.value, content)
}
