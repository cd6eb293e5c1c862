/*
 * Measures a child at its min or max intrinsic height, chosen by measureMode, and returns
 * constraints built from that height with an unbounded width; the intrinsic height queries give
 * the same min-or-max answer.
 */
package unnamed

class IntrinsicSizeModifier2 : IntrinsicSizeNode {
    var measureMode: IntrinsicSize? = null
    var enforceHeight: Boolean = false

    override fun measure(
        measurable: MeasurableItem,
        constraints: Long,
    ): Long {
        // Any mode other than Min, including null, takes the max intrinsic height, measured at
        // maxWidth(constraints).
        var height = if (measureMode == IntrinsicSize.Min) {
            measurable.minIntrinsicHeight(maxWidth(constraints))
        } else {
            measurable.maxIntrinsicHeight(maxWidth(constraints))
        }
        // Negative intrinsic heights are clamped to zero, so a child reporting -5 is treated as 0.
        if (height < 0) {
            height = 0
        }
        if (height < 0) {
            throwIllegalArgument("height($height) must be >= 0")
        }
        // Both height arguments get the measured height, so a child height of 48 gives constraints
        // built with 48 and 48.
        return createConstraints(0, Int.MAX_VALUE, height, height)
    }

    override fun enforceHeight(): Boolean = enforceHeight

    override fun IntrinsicMeasureContext.minIntrinsicHeight(
        measurable: IntrinsicMeasurableItem,
        width: Int,
    ) = if (measureMode == IntrinsicSize.Min) {
        measurable.minIntrinsicHeight(width)
    } else {
        measurable.maxIntrinsicHeight(width)
    }

    override fun IntrinsicMeasureContext.maxIntrinsicHeight(
        measurable: IntrinsicMeasurableItem,
        width: Int,
    ) = if (measureMode == IntrinsicSize.Min) {
        measurable.minIntrinsicHeight(width)
    } else {
        measurable.maxIntrinsicHeight(width)
    }
}
