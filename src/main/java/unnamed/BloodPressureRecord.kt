/*
 * Pairs a list of blood pressure measurements with a unit and hands the list to ListConstraint.
 */
package unnamed

data class BloodPressure(
    val data: List<BloodPressureMeasurement>,
    val unit: NamedTask2
) : ListConstraint(validator = 1, data)
