package unnamed

import android.content.Context
import android.content.Intent
import com.garvavia.activities.MeasurementActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType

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

    companion object {
        /** The scopes as GoogleFitRepository asks for them: read access to weight. */
        @JvmStatic
        fun of(context: Context) = FitnessPermissions {
            val options = FitnessOptions.builder().addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ).build()
            GoogleSignIn.hasPermissions(GoogleSignIn.getAccountForExtension(context, options), options)
        }
    }
}
