/*
 * Measures to the width and height of the constraints only where each is fixed, otherwise zero,
 * and never measures or places the given measurables.
 */
package unnamed

object FixedSizeMeasurePolicy : ConstraintMeasurePolicy {
    override fun LayoutScope3.measure(
        measurables: List<RecordByIdSource>,
        constraints: Long
    ): SizedLayout  {
        val width = if (Constraints.hasFixedWidth(constraints)) {
            Constraints.maxWidth(constraints)
        } else { 0 }


        val height = if (Constraints.hasFixedHeight(constraints)) {
            Constraints.maxHeight(constraints)
        } else { 0 }

        return layout(width = width, height = height) {
        }
    }
}
