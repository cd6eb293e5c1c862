/*
 * Places a popup at the anchor's left and top plus the packed offset. Each axis is clamped with
 * clampOffset against the popup and container sizes, then both are packed back into one Long; only
 * the x axis depends on layout direction.
 */
package unnamed

// offset packs x in the high 32 bits and y in the low 32 bits.
class OffsetProvider(val offset: Long) : PopupPositioner {
    override fun calculatePosition(
        anchorBounds: RectInt,
        containerSize: Long,
        layoutDirection: LayoutDirection,
        popupContentSize: Long,
    ): Long = packInts(
        clampOffset(
            anchorBounds.left + (offset shr 32).toInt(),
            (popupContentSize shr 32).toInt(),
            (containerSize shr 32).toInt(),
            layoutDirection == LayoutDirection.Ltr,
        ),
        clampOffset(
            anchorBounds.top + (offset and 0xffffffffL).toInt(),
            (popupContentSize and 0xffffffffL).toInt(),
            (containerSize and 0xffffffffL).toInt(),
            true,
        )
    )
}
