/*
 * Measured item for a lazy list or grid: it derives its main-axis size from its placeables and,
 * once positioned, holds its packed offset, row, column and visible main-axis bounds. The sizes
 * are fixed at construction, while offset, row, column, mainAxisLayoutSize and the min and max
 * offsets only hold real values after position has run.
 */
package unnamed

import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator

class LazyListMeasuredItem(
    override val index: Int,
    override val key: Any,
    val crossAxisSize: Int,
    spacing: Int,
    val layoutDirection: ItemLayoutDirection,
    val beforeContentPadding: Int,
    val afterContentPadding: Int,
    val placeables: List<MeasuredPlaceable>,
    val visualOffset: Long,
    val contentType: Any?,
    val measuredLine: LazyLayoutItemAnimator<LazyListMeasuredItem>,
    override val constraints: Long,
    override val lane: Int,
    override val span: Int,
) : MeasuredGridItem, GridItemInfo {
    var minMainAxisOffset = 0
    var maxMainAxisOffset = 0
    var nonScrollableItem = false
    /**
     * Fixed at true, so the main axis is height and the cross axis is width.
     */
    override val isVertical: Boolean = true
    var mainAxisLayoutSize: Int = Int.MIN_VALUE
    val mainAxisSize: Int
    override val mainAxisSizeWithSpacings: Int
    override val size: Long
    override var offset: Long = 0L
    override var row: Int = -1
    override var column: Int = -1

    init {
        var maxSize = 0
        // The main size is the tallest placeable: heights 40 and 60 with spacing 8 give 60 and 68,
        // while a spacing of -80 would clamp the sum to 0.
        for (i in 0 until placeables.size) {
            val placeable = placeables[i]
            maxSize = Math.max(maxSize, if (isVertical) placeable.height else placeable.width)
        }
        mainAxisSize = maxSize
        val sizeWithSpacing = mainAxisSize + spacing
        mainAxisSizeWithSpacings = if (sizeWithSpacing >= 0) sizeWithSpacing else 0
        size = if (isVertical) SizePacker.pack(crossAxisSize, mainAxisSize) else SizePacker.pack(mainAxisSize, crossAxisSize)
    }

    override val placeablesCount: Int
        get() = placeables.size

    override fun position(mainAxisOffset: Int, crossAxisOffset: Int, layoutWidth: Int, layoutHeight: Int) {
        position(mainAxisOffset, crossAxisOffset, layoutWidth, layoutHeight, -1, -1)
    }

    override fun getParentData(index: Int): Any? {
        return placeables[index].parentData
    }

    override fun markAsNonScrollable() {
        nonScrollableItem = true
    }

    override fun getOffset(index: Int): Long {
        return offset
    }

    fun mainAxisOf(packedValue: Long): Int {
        // For vertical items the main axis is read from the low 32 bits of the packed value.
        return (if (isVertical) packedValue and 0xffffffffL else packedValue shr 32).toInt()
    }

    fun position(mainAxisOffset: Int, crossAxisOffset: Int, layoutWidth: Int, layoutHeight: Int, row: Int, column: Int) {
        val isVertical = this.isVertical
        mainAxisLayoutSize = if (isVertical) layoutHeight else layoutWidth
        val crossAxisLayoutSize = if (isVertical) layoutWidth else layoutHeight
        // In right-to-left layouts the cross axis is mirrored.
        val crossOffset = if (isVertical && layoutDirection == ItemLayoutDirection.Rtl) {
            // Example: a layout width of 400, cross offset 10 and item width 100 place the item at
            // 290.
            crossAxisLayoutSize - crossAxisOffset - crossAxisSize
        } else {
            crossAxisOffset
        }
        offset = if (isVertical) OffsetPacker.pack(crossOffset, mainAxisOffset) else OffsetPacker.pack(mainAxisOffset, crossOffset)
        this.row = row
        this.column = column
        // The bounds reach past the layout by the content padding: height 800 with paddings 16 and
        // 24 gives -16 to 824.
        minMainAxisOffset = -beforeContentPadding
        maxMainAxisOffset = mainAxisLayoutSize + afterContentPadding
    }
}
