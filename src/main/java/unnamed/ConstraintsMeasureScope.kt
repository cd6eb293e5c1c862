/*
 * A measure scope tied to a density, with packed constraints and a MeasureScopeDelegate that wraps
 * this scope.
 */
package unnamed

class ConstraintsMeasureScope(val density: Density) :
    MotionSpec() {
    var constraints: Long = Size3.create(0, 0, 15)

    init {
        val layoutDirection = LayoutDirection.Ltr
        delegate = MeasureScopeDelegate(this)
    }

    override fun roundToPx(f: Float?): Int = super.roundToPx(f)
}
