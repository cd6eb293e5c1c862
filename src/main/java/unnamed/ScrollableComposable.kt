/*
 * Adds drag scrolling to a ScrollerPosition, which consumes each delta itself. Scrolling follows
 * the position's orientation and is switched off while its maximum is zero.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * Scrolls along the orientation of [position]; scrolling is only enabled while its maximum is non-zero.
 */
fun Modifier.positionScrollable(
    position: ScrollerPosition,
    enabled: Boolean,
    interactionSource: MutableInteractionSource?,
): Modifier = composed {
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // Every vertical position is reversed, and so is a horizontal one in a left-to-right layout.
    // Only a horizontal position in a right-to-left layout keeps the raw direction.
    val reverseDirection = position.orientationState.value == Orientation.Vertical || !isRtl
    // Each drag delta goes to consumeScrollDelta, and what it returns is taken as the amount
    // consumed.
    val scrollableState = rememberScrollableState { delta -> position.consumeScrollDelta(delta) }
    // Rebuilt only when the scrollable state or the position instance changes, so the wrapper
    // stays the same across recompositions.
    val boundedState = remember(scrollableState, position) {
        PositionScrollableState(scrollableState, position)
    }
    // The arguments are positional: state, orientation, no overscroll effect, enabled,
    // reverseDirection, no fling behavior, interactionSource and no bring-into-view spec.
    Modifier.scrollable(
        boundedState,
        position.orientationState.value,
        null,
        enabled && position.maximumState.floatValue != 0.0f,
        reverseDirection,
        null,
        interactionSource,
        null,
    )
}
