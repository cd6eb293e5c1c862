/*
 * Lays out nothing at zero size; measuring only hands the given direction to the holder as the
 * parent direction.
 */
package unnamed

class LayoutDirectionMeasurePolicy(
    val layoutNodeHolder: LayoutDirectionHolder,
    val layoutDirection: LayoutDirection,
) : ConstraintMeasurePolicy {
    override fun LayoutScope3.measure(
        measurables: List<RecordByIdSource>,
        constraints: Long,
    ): SizedLayout {
        layoutNodeHolder.setParentLayoutDirection(layoutDirection)
        return layout(0, 0, emptyMap()) {}
    }
}
