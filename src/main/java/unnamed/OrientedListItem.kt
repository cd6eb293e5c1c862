/*
 * Adapts an ItemPosition to ListItem by mapping its single length and offset onto one axis. The
 * key, index and data pass straight through from the wrapped item.
 */
package unnamed

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class OrientedListItem(
    val item: ItemPosition,
    val orientation: ZB1,
) : ListItem<ItemPosition> {

    override val size: IntSize
        get() {
            val itemSize = item.size
            // The other dimension is zero. For example, size 120 in Vertical gives IntSize(0,
            // 120), and in Horizontal it gives IntSize(120, 0).
            return when (orientation) {
                ZB1.Vertical -> IntSize(0, itemSize)
                ZB1.Horizontal -> IntSize(itemSize, 0)
            }
        }

    override val offset: IntOffset
        get() = axisOffset(orientation, item.offset)

    override val data: ItemPosition
        get() = item

    override val index: Int
        get() = item.index

    override val key: Any
        get() = item.key
}
