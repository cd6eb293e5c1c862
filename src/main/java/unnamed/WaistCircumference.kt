/*
 * A list of waist circumference entries with its MeasurementUnit; ListConstraint receives 1 and
 * the list.
 */
package unnamed

data class WaistCircumference(
    val data: ArrayList<*>,
    val unit: MeasurementUnit
) : ListConstraint(1, data)
