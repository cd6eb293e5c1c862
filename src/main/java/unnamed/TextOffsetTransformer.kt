package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

class TextOffsetTransformer(val offsetMapper: Alignment.Vertical) : (IntSize, LayoutDirection) -> IntOffset {
    override fun invoke(size: IntSize, layoutDirection: LayoutDirection): IntOffset {
        // Only the height is aligned, giving y. x is always 0.
        return IntOffset(0, this.offsetMapper.align(0, size.height))
    }
}
