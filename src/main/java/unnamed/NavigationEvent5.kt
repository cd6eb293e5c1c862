/*
 * Defines the three navigation events: edit a measurement, add one to a series, go back.
 */
package unnamed

sealed interface NavigationEvent5 {
  data class NavigateToEditMeasurement(val updateLog: UpdateMeasurement3) : NavigationEvent5
  data class NavigateToAddMeasurement(val seriesMeasurementsType: MeasurementSeries) : NavigationEvent5
  data object NavigateBack : NavigationEvent5
}
