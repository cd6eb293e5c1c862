/*
 * Measures every child with the same constraints, placing them all in one shared area. Children
 * whose parent data holds a true boolean state are measured first, then the rest. Outside
 * lookahead the size is the largest child width and height, and it is written to the modifier
 * node's size state. During lookahead the size comes from the flagged children. Placement is
 * delegated to PlaceChildrenLambda.
 */
package unnamed

internal class MeasurePolicyImpl(
    val modifierNode: AnimatedTransitionHolder<*>
): ConstraintMeasurePolicy {
    override fun measure(
        measureScope: LayoutScope3,
        measurables: List<RecordByIdSource>,
        constraints: Long
    ): SizedLayout {
        val placeables = arrayOfNulls<NJ1>(measurables.size)
        // Flagged children are measured first; the last one's size drives the size during lookahead
        var initialSize = 0L
        for (index in measurables.indices) {
            val measurable = measurables[index]
            val state = measurable.parentData() as? AnimatedTransitionHolder.MutableBooleanState
            if (state != null && state.boolState.value as Boolean) {
                val placeable = measurable.getRecord(constraints)
                initialSize = packSize(placeable.a_4, placeable.d_3)
                placeables[index] = placeable
            }
        }

        // Every slot still null is measured here, so after this loop no entry is null.
        for (index in measurables.indices) {
            val measurable = measurables[index]
            if (placeables[index] == null) {
                placeables[index] = measurable.getRecord(constraints)
            }
        }

        // During lookahead the packed flagged size is split, with width in the upper 32 bits and
        // height in the lower; with no flagged child both are 0.
        val width = if (measureScope.isLookingAhead) {
            (initialSize shr 32).toInt()
        } else {
            // Width and height maxima are taken separately, so children of 100x20 and 40x80 yield
            // 100x80.
            placeables.maxByOrNull { it?.a_4 ?: 0 }?.a_4 ?: 0
        }
        val height = if (measureScope.isLookingAhead) {
            (initialSize and 0xffffffffL).toInt()
        } else {
            placeables.maxByOrNull { it?.d_3 ?: 0 }?.d_3 ?: 0
        }

        // Outside lookahead, store the measured size.
        if (!measureScope.isLookingAhead) {
            modifierNode.sizeState.value = xT0(packSize(width, height))
        }

        // Placement block for the children.
        val placement = PlaceChildrenLambda(placeables, this, width, height)
        return measureScope.layout(width, height, emptyMap(), placement)
    }

    /**
     * Each intrinsic query returns the largest value the children report for the given size, or 0
     * when there are none.
     */
    override fun minWidthFromIntrinsics(scope: lU0, measurables: List<kU0>, size: Int): Int =
        measurables.maxOfOrNull {
            it.x(size)
        } ?: 0

    override fun maxHeightFromIntrinsics(scope: lU0, measurables: List<kU0>, size: Int): Int =
        measurables.maxOfOrNull {
            it.u(size)
        } ?: 0

    override fun maxWidthFromIntrinsics(scope: lU0, measurables: List<kU0>, size: Int): Int =
        measurables.maxOfOrNull {
            it.f(size)
        } ?: 0

    override fun minHeightFromIntrinsics(scope: lU0, measurables: List<kU0>, size: Int): Int =
        measurables.maxOfOrNull {
            it.X(size)
        } ?: 0
}
