/*
 * Holds a logged and a previous measurement plus a unit, all defaulted.
 */
package unnamed

data class InvalidMeasurement(
    val loggedMeasurement: Long = 0,
    val measurementUnit: String = "",
    val previousMeasurement: Long = 0,
)
