/*
 * Placement block for a lazy list. It places every placeable of every measured item, in list
 * order. When an item's placeable has a placement animation, the animation's delta is added to its
 * offset, the animation's layer is used, and the final offset is recorded on the animator. An
 * animation still running is stopped once the item lies wholly before the start or at or past the
 * end, both before and after the delta. Every item must have been positioned before this block
 * runs.
 */
package unnamed

import java.util.ArrayList
import androidx.compose.runtime.MutableState

class LazyListPlaceChildrenLambda(
    val children: ArrayList<MeasuredLazyItem>,
    val onComplete: MutableState<Unit>
) : (PlaceableItem.PlacingScope) -> Unit {
    override fun invoke(scope: PlaceableItem.PlacingScope) {
        val size = children.size
        for (index in 0 until size) {
            val child = children[index]
            // Integer.MIN_VALUE marks an item that has not been positioned yet, so placing it
            // would use an undefined offset.
            if (child.mainAxisSize == Integer.MIN_VALUE) {
                throw IllegalArgumentException("position() should be called first")
            }
            val placeableCount = child.placeables.size
            for (placeableIndex in 0 until placeableCount) {
                val placeable = child.placeables[placeableIndex]
                val startIndex = child.startOffset
                val currentMainAxis = if (child.isVertical) placeable.height else placeable.width
                // maxOffset is where the placeable would end exactly at startOffset. With a
                // startOffset of 0 and a height of 50, any position at or below -50 lies wholly
                // before the start.
                val maxOffset = startIndex - currentMainAxis
                var contentOffset = child.contentOffset
                val containerMainAxis = child.endOffset
                val animator = child.itemAnimator.getAnimation(placeableIndex, child.index)
                val layer: DrawLayer?
                if (animator != null) {
                    val offset = IntOffsetValue.plus(contentOffset, (animator.placementDelta.value as IntOffsetValue).packed)
                    // The animation is stopped only when both the current and the animated
                    // positions lie before the start, or both lie at or past endOffset. The stop
                    // runs in a coroutine launched on the animator's scope, so it happens after
                    // this placement pass.
                    if ((child.mainAxisOf(contentOffset) <= maxOffset && child.mainAxisOf(offset) <= maxOffset) || (child.mainAxisOf(contentOffset) >= containerMainAxis && child.mainAxisOf(offset) >= containerMainAxis)) {
                        if (animator.inProgress.value as Boolean) {
                            CoroutineLauncher.launch(animator.coroutineScope, null, null, StopPlacementAnimation(animator, null), 3)
                        }
                    }
                    layer = animator.layer
                    contentOffset = offset
                } else {
                    layer = null
                }
                // offsetFromPacked is added after any animation delta, and the result is stored on
                // the animator as lastOffset.
                val finalOffset = IntOffsetValue.plus(contentOffset, child.offsetFromPacked)
                animator?.apply {
                    lastOffset = finalOffset
                }
                if (child.isVertical) {
                    if (layer != null) {
                        PlaceableItem.PlacingScope.handleDirectPlacement(scope, placeable)
                        // With a layer, a vertical item is placed directly at finalOffset plus
                        // apparentToRealOffset, after the scope handles the direct placement.
                        placeable.placeAt(IntOffsetValue.plus(finalOffset, placeable.apparentToRealOffset), 0.0f, layer)
                    } else {
                        PlaceableItem.PlacingScope.place(scope, placeable, finalOffset)
                    }
                } else {
                    if (layer != null) {
                        PlaceableItem.PlacingScope.placeRelativeWithLayer(scope, placeable, finalOffset, layer)
                    } else {
                        PlaceableItem.PlacingScope.placeRelative(scope, placeable, finalOffset)
                    }
                }
            }
        }
        // The value is discarded, so the line's only effect is the state read itself.
        onComplete.value
    }
}
