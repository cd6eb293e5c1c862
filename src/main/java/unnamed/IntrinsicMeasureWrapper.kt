/*
 * Turns an intrinsic-size query into a fixed-size placed result. getRecord picks the min or max
 * intrinsic width or height from sizeMode and dimension, and queries it at the constraints'
 * maximum on the other axis. It fills the remaining side from the constraints. The intrinsic
 * queries and getData forward unchanged to intrinsics.
 */
package unnamed

class IntrinsicMeasureWrapper(
    val intrinsics: IntrinsicSizeSource,
    val sizeMode: RangeBound, // Controls if we wrap min or max
    val dimension: Dimension3
) : MeasureTarget {
    override fun getRecord(constraints: Long): PlacedResult {
        // Example: dimension Width, sizeMode Min and a bounded maxHeight of 200, with
        // minIntrinsicWidth(200) returning 80, give an 80 by 200 spacer.
        if (dimension == Dimension3.Width) {
            val width = if (sizeMode == RangeBound.Max) {
                // maxHeight goes to the intrinsic query whether or not it is bounded. The bounded
                // check below affects only the spacer's height.
                intrinsics.maxIntrinsicWidth(PackedConstraints.maxHeight(constraints))
            } else {
                intrinsics.minIntrinsicWidth(PackedConstraints.maxHeight(constraints))
            }
            // 32767 stands in for an unbounded dimension
            val constrainedHeight = if (PackedConstraints.hasBoundedHeight(constraints)) {
                PackedConstraints.maxHeight(constraints)
            } else {
                32767
            }
            return FixedSizeSpacer(width, constrainedHeight)
        }
        // Every dimension other than Width takes this path, which measures height at the maximum
        // width.
        val height = if (sizeMode == RangeBound.Max) {
            intrinsics.maxIntrinsicHeight(PackedConstraints.maxWidth(constraints))
        } else {
            intrinsics.minIntrinsicHeight(PackedConstraints.maxWidth(constraints))
        }
        val constrainedWidth = if (PackedConstraints.hasBoundedWidth(constraints)) {
            PackedConstraints.maxWidth(constraints)
        } else {
            32767
        }
        return FixedSizeSpacer(constrainedWidth, height)
    }

    override fun minIntrinsicWidth(height: Int) = intrinsics.minIntrinsicWidth(height)

    override fun maxIntrinsicWidth(height: Int) = intrinsics.maxIntrinsicWidth(height)

    override fun minIntrinsicHeight(width: Int) = intrinsics.minIntrinsicHeight(width)

    override fun maxIntrinsicHeight(width: Int) = intrinsics.maxIntrinsicHeight(width)

    override fun getData(): Any? = intrinsics.getData()
}
