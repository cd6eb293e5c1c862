/*
 * Measure policy that measures and places no children and reports a layout whose size comes only
 * from the incoming constraints.
 */
package unnamed

object SizedBoxMeasurePolicy : MeasurePolicy {
    override fun measure(
        measureScope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Long,
    ): MeasureResult {
        val width = Constraints.j(constraints)
        val height = Constraints.i(constraints)
        return measureScope.layout(width, height, emptyMap()) { }
    }
}
