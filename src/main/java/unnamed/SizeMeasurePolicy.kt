/*
 * Lays out all children at the origin and sizes the box to the largest child width and the largest
 * child height, then publishes that size to a shared state. Each intrinsic query likewise returns
 * the largest value among the children, or 0 when there are none.
 */
package unnamed

class SizeMeasurePolicy(private val animationState: StateHolder4) : MeasurePolicy2 {

    /**
     * Set by the first lookahead pass and never cleared; after that, main passes stop publishing
     * so the lookahead size stays in the shared state.
     */
    var animationStarted = false
    override fun measure(scope: MeasureScope, list: List<Measurable>, l: Long): MeasureResult {
        val placeables = list.map { it.measure(l) }

        // For example, children of 100×40 and 60×80 give a 100×80 box, and no children give 0×0.
        val width = if (placeables.isNotEmpty()) placeables.maxOf { it.width } else 0
        val height = if (placeables.isNotEmpty()) placeables.maxOf { it.height } else 0

        if (scope.isLookingAhead()) {
            animationStarted = true
            animationState.sharedState.setValue(IntSizeValue(IntSize(width, height)))
        } else {

            if (!animationStarted) {
                animationState.sharedState.setValue(IntSizeValue(IntSize(width, height)))
            }
        }

        return scope.layout(width, height, emptyMap()) {
            placeables.forEach { placeable ->
                placeable.place(0, 0)
            }
        }
    }

    override fun maxHeightFromIntrinsics(
        scope: IntrinsicScope,
        list: List<IntrinsicItem>,
        i: Int
    ): Int = list.maxOfOrNull { it.maxHeight(i) } ?: 0

    override fun maxWidthFromIntrinsics(
        scope: IntrinsicScope,
        list: List<IntrinsicItem>,
        i: Int
    ): Int = list.maxOfOrNull { it.maxWidth(i) } ?: 0

    override fun minHeightFromIntrinsics(
        scope: IntrinsicScope,
        list: List<IntrinsicItem>,
        i: Int
    ): Int = list.maxOfOrNull { it.minHeight(i) } ?: 0

    override fun minWidthFromIntrinsics(
        scope: IntrinsicScope,
        list: List<IntrinsicItem>,
        i: Int
    ): Int = list.maxOfOrNull { it.minWidth(i) } ?: 0
}
