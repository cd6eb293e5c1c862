/*
 * Presents a measured lazy-list item as a CourseChapterSource, with width, height and invalidation
 * delegated to the wrapped measure result. Most interface properties are plain renames of
 * constructor values, so callers must map the names back; for example, progress returns
 * mainAxisSize and end returns mainAxisSpacing.
 */
package unnamed

class LazyMeasuredItem(
    val itemProvider: ChildLayoutSpec,
    var itemIndex: Int,
    var isVertical: Boolean,
    var scrollOffset: Float,
	val measureResult: SizedLayout,
    val reverseLayout: Boolean,
    placementAnimator: Density,
    val contextScope: ContextScope,
    startOffset: Int,
    val placementBlock: LayoutScope3.() -> Unit,
    val placeables: List<*>,
	val minOffset: Int,
	val crossAxisOffset: Int,
	val mainAxisSpacing: Int,
	val layoutInfo: ItemLayoutInfo,
	val crossAxisSize: Int,
	val mainAxisSize: Int,
	) : CourseChapterSource, SizedLayout by measureResult {
    /**
     * Packs the delegated width and height into one Long.
     */
    override val id: Long
        get() = OffsetHelper.pack(width, height)
    override val count: Int get() = crossAxisSize
    override val status: ItemLayoutInfo get() = layoutInfo
    /**
     * This is minOffset negated: with a minOffset of 5, index is -5 and size is 5.
     */
    override val index: Int get() = -minOffset
    override val start: Int get() = crossAxisOffset
    override val end: Int get() = mainAxisSpacing
    override val progress: Int get() = mainAxisSize
    override val size: Int get() = minOffset
    /**
     * Like [placeables] but with a static type.
     */
    override val items: List<LazyListMeasuredItem> get() = placeables as List<LazyListMeasuredItem>
    override val quantities: Map<AlignmentLine, Int>
        get() = measureResult.quantities
    override fun invalidate() = measureResult.invalidate()
    override val onSizeChanged: ((Any) -> Unit)
        get() = measureResult.onSizeChanged
}
