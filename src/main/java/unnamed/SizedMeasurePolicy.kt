/*
 * Measurable wrapper that passes every intrinsic query and the parent data straight to
 * intrinsicMeasurable. On measure it returns a BoxPlaceable sized in one dimension by the wrapped
 * node's min or max intrinsic and in the other by the constraint's maximum.
 */
package unnamed

class SizedMeasurePolicy(
    @JvmField val intrinsicMeasurable: IntrinsicMeasurableNode,
    @JvmField val intrinsicSize: Extremum,
    @JvmField val intrinsicDimension: MeasureDimension,
) : MeasurableNode {
    override fun minIntrinsicWidth(height: Int): Int =
        intrinsicMeasurable.minIntrinsicWidth(height)

    override fun getParentData(): Any? = intrinsicMeasurable.getParentData()

    override fun maxIntrinsicWidth(height: Int): Int =
        intrinsicMeasurable.maxIntrinsicWidth(height)

    override fun minIntrinsicHeight(width: Int): Int =
        intrinsicMeasurable.minIntrinsicHeight(width)

    override fun maxIntrinsicHeight(width: Int): Int =
        intrinsicMeasurable.maxIntrinsicHeight(width)

    override fun measure(constraints: Long): MeasuredNode {
        val max = intrinsicSize == Extremum.Max
        val infinity = 32767
        // Any dimension other than Width takes the height branch. Example: Width with Max and a
        // bounded maxHeight of 200 gives width maxIntrinsicWidth(200) and height 200; with
        // unbounded height the height becomes 32767.
        return if (intrinsicDimension != MeasureDimension.Width) {
            val h = if (max) intrinsicMeasurable.maxIntrinsicHeight(ConstraintBits.maxWidth(constraints)) else intrinsicMeasurable.minIntrinsicHeight(ConstraintBits.maxWidth(constraints))
            val w = if (ConstraintBits.hasBoundedWidth(constraints)) ConstraintBits.maxWidth(constraints) else infinity // infinite constraints
            BoxPlaceable(h, w)
        } else {
            val w = if (max) intrinsicMeasurable.maxIntrinsicWidth(ConstraintBits.maxHeight(constraints)) else intrinsicMeasurable.minIntrinsicWidth(ConstraintBits.maxHeight(constraints))
            val h = if (ConstraintBits.hasBoundedHeight(constraints)) ConstraintBits.maxHeight(constraints) else infinity // infinite constraints
            BoxPlaceable(h, w)
        }
    }
}
