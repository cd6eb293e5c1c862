/*
 * Picks a drawable resource for each measurement series, so that related kinds of measurement
 * share one category icon.
 */
package unnamed

import com.garvavia.diga.R

object MeasurementIconMapper {

    @JvmStatic
    fun iconFor(seriesMeasurementsType: MeasurementSeries): Int = when (seriesMeasurementsType) {
        MeasurementSeries.DURATION,
        MeasurementSeries.DISTANCE,
        MeasurementSeries.STEPS -> R.drawable.measurements_activity
        MeasurementSeries.MEAL_LOG -> R.drawable.measurements_food
        MeasurementSeries.WEIGHT -> R.drawable.measurements_weight
        MeasurementSeries.FLUIDS -> R.drawable.measurements_fluid
        MeasurementSeries.BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION,
        MeasurementSeries.BLOOD_SUGAR_MASS_CONCENTRATION -> R.drawable.measurements_blood_sugar
        MeasurementSeries.BLOOD_PRESSURE -> R.drawable.measurements_blood_pressure
        MeasurementSeries.SYMPTOMS -> R.drawable.measurements_symptoms
        MeasurementSeries.MOOD -> R.drawable.measurements_mood
        MeasurementSeries.BOWEL_MOVEMENT -> R.drawable.measurements_bowel_movement
        MeasurementSeries.WAIST_CIRCUMFERENCE -> R.drawable.measurements_waist_circumference
        // SAXENDA and WEGOVY both map to the same medication icon.
        MeasurementSeries.SAXENDA, MeasurementSeries.WEGOVY -> R.drawable.ic_measurement_medication_oviva
        else -> R.drawable.ic_checkmark // fallback icon
    }
}
