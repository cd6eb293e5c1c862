package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset as PackedOffset
import androidx.compose.ui.unit.IntSize as PackedSize
import androidx.compose.ui.unit.LayoutDirection as LayoutDir

class TextOffsetTransformer(val offsetMapper: Alignment.Vertical) : (PackedSize, LayoutDir) -> PackedOffset {
    override fun invoke(size: PackedSize, layoutDirection: LayoutDir): PackedOffset {
        // Only the height is aligned, giving y. x is always 0.
        return PackedOffset(0, this.offsetMapper.align(0, size.height))
    }
}
