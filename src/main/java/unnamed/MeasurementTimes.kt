/*
 * Gives the default times of day for each measurement type: one time for most types and three for
 * Meal. The when has no else branch, so any new MeasurementType value must be added here for the
 * code to compile.
 */
package unnamed

import com.garvavia.goals.model.MeasurementType
import java.time.LocalTime

fun defaultTimes(type: MeasurementType): List<LocalTime> = when (type) {
    MeasurementType.Wegovy, MeasurementType.ConcomitantMedication, MeasurementType.BloodGlucose -> listOf(LocalTime.of(8, 0))
    MeasurementType.Weight -> listOf(LocalTime.of(8, 30))
    MeasurementType.WaistCircumference -> listOf(LocalTime.of(9, 0))
    MeasurementType.BloodPressure -> listOf(LocalTime.of(17, 0))
    MeasurementType.Meal -> listOf(LocalTime.of(8, 0), LocalTime.of(12, 0), LocalTime.of(19, 0))
    MeasurementType.Symptoms, MeasurementType.BowelMovements -> listOf(LocalTime.of(18, 0))
    MeasurementType.Mood -> listOf(LocalTime.of(18, 30))
    MeasurementType.Drink -> listOf(LocalTime.of(15, 30))
    MeasurementType.Personalised, MeasurementType.Activity, MeasurementType.Unknown, MeasurementType.Custom, MeasurementType.Steps -> listOf(LocalTime.of(16, 0))
}
