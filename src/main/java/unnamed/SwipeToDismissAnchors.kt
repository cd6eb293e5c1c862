/*
 * Builds the anchor map for a swipe-to-dismiss gesture from the measured container width and pairs
 * it with the current drag target.
 */
package unnamed


import kotlinx.coroutines.flow.Flow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

// Swipe anchors at the container width; directions are mirrored in right-to-left layouts.
public class SwipeToDismissAnchors(
    val state: Flow,
    val isStartToEndEnabled: Boolean,
    val isRtl: Boolean,
) : Function2<IntSize, Constraints, Pair<MapAnchors<SwipeToDismissValue>, SwipeToDismissValue>> {
    public override operator fun invoke(
        containerSize: IntSize,
        constraints: Constraints,
    ): Pair<MapAnchors<SwipeToDismissValue>, SwipeToDismissValue> {
        val width = containerSize.width.toFloat()
        val config = AnchorsConfig<SwipeToDismissValue>()
        config.at(SwipeToDismissValue.Settled, 0.0f)
        // StartToEnd gets an anchor only when enabled; with a width of 300 px it sits at 300f
        // left-to-right and at -300f right-to-left.
        if (isStartToEndEnabled) {
            config.at(
                SwipeToDismissValue.StartToEnd,
                if (isRtl) {
                    -width
                } else {
                    width
                },
            )
        }
        // EndToStart is always anchored, on the side opposite StartToEnd.
        config.at(
            SwipeToDismissValue.EndToStart,
            if (isRtl) {
                width
            } else {
                -width
            },
        )
        // Returning the current target keeps the swipe on the same value when the anchors are
        // rebuilt.
        return kotlin.Pair(MapAnchors(config.anchors), state.draggableState.targetValue)
    }
}
