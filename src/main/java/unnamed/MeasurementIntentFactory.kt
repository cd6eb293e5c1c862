package unnamed

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.garvavia.activities.MeasurementActivity
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.logMeal.LogMealCameraActivity
import unnamed.LogUpdate as MeasurementUpdate
import unnamed.UpdateMeasurement3 as UpdateMeasurement

class MeasurementIntentFactory(val context: FragmentActivity, cb: MeasurementBundles) {


    /**
     * Creates an Intent for opening a specified MeasurementLog for editing
     *
     * @param updateLog the MeasurementLog
     * @return an Intent for opening the MeasurementLog for editing
     */
    fun createIntent(updateLog: MeasurementUpdate): Intent {
        // This when is an expression with no else, so it must cover every MeasurementUpdate
        // subtype. A new subtype will not compile until it is listed here.
        return when (updateLog) {
            is UpdateActivityLog -> {
                measurementIntent(updateLog.updateMeasurement)
            }

            is UpdateWeightLog -> {
                measurementIntent(updateLog.updateMeasurement)
            }

            is UpdateBloodGlucoseLog -> {
                measurementIntent(updateLog.updateMeasurement)
            }

            is UpdateBloodPressureLog -> {
                // Blood pressure and symptom updates carry several measurements, so they use the
                // series bundle.
                measurementsIntent(updateLog.updateMeasurements)
            }

            is UpdateBowelMovementLog -> {
                measurementIntent(updateLog.updateMeasurement)
            }

            is UpdateFluidLog -> {
                measurementIntent(updateLog.updateMeasurement)
            }

            is UpdateMealLog2 -> {
                // Meal updates open the camera activity with the existing log instead of
                // MeasurementActivity.
                Intent(
                    context,
                    LogMealCameraActivity::class.java
                ).putExtras(
                    BundleBuilder.pairsToBundle(
                        "MEAL_LOG_ROUTE" to MealLogEntryRoute.ExistingMealLog,
                        "existingMealLog" to updateLog.updateMealLog,
                        "focusOnDescription" to updateLog.focusOnDescription,
                    )
                )
            }

            is UpdateMoodLog -> {
                measurementIntent(updateLog.updateMeasurement)
            }

            is UpdateSaxendaLog -> {
                measurementIntent(updateLog.updateMeasurement)
            }

            is UpdateStepsLog -> {
                measurementIntent(updateLog.updateMeasurement)
            }

            is UpdateSymptomLog -> {
                measurementsIntent(updateLog.updateMeasurements)
            }

            is UpdateWaistCircumferenceLog -> {
                measurementIntent(updateLog.updateMeasurement)
            }

            is UpdateWegovyLog -> {
                measurementIntent(updateLog.updateMeasurement)
            }
        }
    }

    /**
     * Creates an Intent for updating a Measurement
     *
     * @param updateMeasurement for the Measurement
     * @return an Intent for updating the Measurement
     */
    fun measurementIntent(updateMeasurement: UpdateMeasurement): Intent {
        val intent = Intent(context, MeasurementActivity::class.java)
        return intent.putExtras(
            MeasurementBundles.createSeriesMeasurementBundle(
                updateMeasurement,
                null
            ).apply {
                // These extras are put after the bundle is built, so they overwrite any values the
                // bundle already holds under the same keys.
                putBoolean("startLogger", true)
                putInt("seriesId", updateMeasurement.seriesId)
            }
        )
    }

    /**
     * Creates an Intent for a set of UpdateMeasurements for the same Measurement Series
     *
     * @param updateMeasurements for the Measurement Series
     * @return an Intent for updating the Measurement Series
     */
    fun measurementsIntent(updateMeasurements: ArrayList<UpdateMeasurement>): Intent {
        val intent = Intent(context, MeasurementActivity::class.java)
        return intent.putExtras(
            MeasurementBundles.createSeriesMeasurementsBundle(
                null,
                updateMeasurements
            ).apply {
                putBoolean("startLogger", true)
                // first() throws NoSuchElementException on an empty list. The series id comes from
                // the first entry: a blood pressure's pulse, last, is of the pulse series.
                putInt("seriesId", updateMeasurements.first().seriesId)
            }
        )
    }
}
