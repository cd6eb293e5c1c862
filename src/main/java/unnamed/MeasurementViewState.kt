/*
 * Holds a single LocalDate, logDateBound, for the measurement view.
 */
package unnamed

import java.time.LocalDate

data class MeasurementViewState(
  val logDateBound: LocalDate
)
