/*
 * Describes a lazy list or grid layout: item count, viewport, visible items and position. Defaults
 * cover id, span, spacing and offset (zero), orientation (vertical) and reversal (false), so
 * implementers must supply only itemCount, viewportSize, firstVisibleIndex and visibleItems.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation

public interface ItemLayoutInfo {
    public val itemCount: Int

    public val stableId: Long
        get() = 0L

    public val viewportSize: Int

    public val firstVisibleIndex: Int

    public val spanCount: Int
        get() = 0

    public val spacing: Int
        get() = 0

    public val orientation: Orientation
        get() = Orientation.Vertical

    public val offset: Int
        get() = 0

    public val visibleItems: List<ItemPosition>

    public val isReversed: Boolean
        get() = false
}
