/*
 * Derives all four intrinsic sizes from the single abstract measure. Each default wraps every
 * measurable in a SizedMeasurePolicy tagged with Min or Max and Width or Height. It builds
 * constraints from the one fixed side it was given and runs measure through a
 * DelegatingMeasureScope that carries the intrinsic scope and its layout direction. It then reads
 * back the width or height of the result. Implementers supply only measure, and the intrinsic
 * answers follow from it.
 */
package unnamed

import java.util.ArrayList

interface ConstraintMeasurePolicy {
    fun maxIntrinsicWidth(scope: IntrinsicMeasureScope, list: List<IntrinsicMeasurable>, height: Int): Int {
        // The wrapped list keeps the input order, and an empty input list reaches measure as an
        // empty list.
        val mapped = ArrayList<SizedMeasurePolicy>(list.size)
        val size = list.size
        for (i2 in 0 until size) {
            mapped.add(SizedMeasurePolicy(list[i2], Extremum.Max, Dimension2.Width))
        }

        // The given height is the second argument and the first is zero; the answer is the width
        // that measure reports, not a sum over the children.
        val constraints = Size3.constraintsOf(0, height, 7)
        return measure(DelegatingMeasureScope(scope, scope.layoutDirection), mapped, constraints).width
    }

    fun minIntrinsicWidth(scope: IntrinsicMeasureScope, list: List<IntrinsicMeasurable>, height: Int): Int {
        val mapped = ArrayList<SizedMeasurePolicy>(list.size)
        val size = list.size
        for (i2 in 0 until size) {
            mapped.add(SizedMeasurePolicy(list[i2], Extremum.Min, Dimension2.Width))
        }

        val constraints = Size3.constraintsOf(0, height, 7)
        return measure(DelegatingMeasureScope(scope, scope.layoutDirection), mapped, constraints).width
    }

    fun maxIntrinsicHeight(scope: IntrinsicMeasureScope, list: List<IntrinsicMeasurable>, width: Int): Int {
        val mapped = ArrayList<SizedMeasurePolicy>(list.size)
        val size = list.size
        for (i2 in 0 until size) {
            mapped.add(SizedMeasurePolicy(list[i2], Extremum.Max, Dimension2.Height))
        }

        // The known width goes in the first position here, mirroring the width queries, and the
        // measured height is returned.
        val constraints = Size3.constraintsOf(width, 0, 13)
        return measure(DelegatingMeasureScope(scope, scope.layoutDirection), mapped, constraints).height
    }

    fun minIntrinsicHeight(scope: IntrinsicMeasureScope, list: List<IntrinsicMeasurable>, width: Int): Int {
        val mapped = ArrayList<SizedMeasurePolicy>(list.size)
        val size = list.size
        for (i2 in 0 until size) {
            mapped.add(SizedMeasurePolicy(list[i2], Extremum.Min, Dimension2.Height))
        }

        val constraints = Size3.constraintsOf(width, 0, 13)
        return measure(DelegatingMeasureScope(scope, scope.layoutDirection), mapped, constraints).height
    }

    /**
     * Whatever size this reports for the wrapped measurables becomes the intrinsic size returned
     * by the four defaults above.
     */
    fun measure(measureScope: MeasureScope, measurables: List<Measurable>, constraints: Long): MeasureResult
}
