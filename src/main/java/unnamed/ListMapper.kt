/*
 * Fixes GoalsSource's two type parameters to measurement-value and fit-session lists.
 */
package unnamed

interface ListMapper : GoalsSource<List<MeasurementValue>, List<FitSession>>
