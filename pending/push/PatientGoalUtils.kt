package unnamed

import android.content.Context
import android.content.Intent
import com.garvavia.activities.MeasurementActivity

/**
 * What the goal reminders need to open a goal's screen: the task blueprints, the feature flags
 * and whether the fitness permissions are granted.
 */
class PatientGoalUtils(
    val context: Context,
    val blueprintRepository: BlueprintDataList,
    val featureFlags: RemoteFeatureTogglesProvider,
    val fitnessPermissions: FitnessPermissions,
    val logger: TimberLogger,
) {
    companion object {
        /** Opens the measurement screen of a series, as the home screen opens it. */
        fun measurementIntent(context: Context, seriesId: Int): Intent =
            Intent(context, MeasurementActivity::class.java).apply {
                putExtra("seriesId", seriesId)
                putExtra("isComingFromHome", true)
            }
    }
}

/** Whether the signed-in Google account granted the fitness scopes. */
fun interface FitnessPermissions {
    fun hasPermissions(): Boolean
}
