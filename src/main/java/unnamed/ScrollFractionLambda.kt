/*
 * Lambda whose behaviour is chosen by kind. Kind 0 returns the target as a Fragment. Kind 1
 * computes a carousel scroll fraction from the visible items. Any other kind clears a FlagHolder's
 * isActive flag and returns Unit. The target must match the kind, or the cast throws.
 */
package unnamed

import androidx.compose.ui.unit.IntOffset
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ScrollFractionLambda(val kind: Int, val target: Any) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> target as Fragment
            1 -> {
                val carouselState = target as CarouselState
                val current = carouselState.currentItem
                var fraction = 0.0f
                // With no current item, the fraction stays 0.
                if (current != null) {
                    val items = carouselState.listState.layoutInfo.visibleItems
                    val index = items.indexOfFirst { it.key == carouselState.selectedKey.value }
                    // indexOfFirst returns -1 when the selected key is not visible. getOrNull(-2)
                    // is then null, as is getOrNull(-1) for index 0, so both cases fall back to
                    // the current item.
                    val previous = items.getOrNull(index - 1) ?: current
                    val offset = previous.offset
                    fraction = offsetFraction(IntOffset(offset.x, offset.y), carouselState.orientation) +
                        sizeFraction(previous.size, carouselState.orientation) - 1.0f
                    // Fall back to the current item when the previous one yields no positive fraction
                    if (fraction <= 0.0f) {
                        val currentOffset = current.offset
                        fraction = offsetFraction(IntOffset(currentOffset.x, currentOffset.y), carouselState.orientation) +
                            sizeFraction(current.size, carouselState.orientation) - 1.0f
                    }
                }
                fraction
            }
            else -> {
                (target as FlagHolder).isActive = false
                Unit
            }
        }
    }
}
