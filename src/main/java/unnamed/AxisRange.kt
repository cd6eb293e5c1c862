/*
 * Describes an axis range with minimum and maximum values, disabled unless overridden.
 */
package unnamed

interface AxisRange {

    open val isEnabled: Boolean
        get() = false

    val minValue: Float

    val maxValue: Float
}
