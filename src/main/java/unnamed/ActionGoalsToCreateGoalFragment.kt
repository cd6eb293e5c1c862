/*
 * Packs the goal id, habit id and measurement type into the argument Bundle of a navigation action
 * whose actionId is R.id.action_goals_to_createGoalFragment. A new Bundle is built each time
 * arguments is read.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garvavia.diga.R
import com.garvavia.goals.model.MeasurementType
import java.io.Serializable

/**
 * Type-safe navigation arguments.
 */
data class ActionGoalsToCreateGoalFragment(
    val goalId: Int,
    val habitId: Int,
    val measurementType: MeasurementType,
) : NavDirections {
    override val actionId: Int = R.id.action_goals_to_createGoalFragment
    
    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("goalId", goalId)
            putInt("habitId", habitId)
            when {
                // Whether MeasurementType is Parcelable or Serializable is checked by reflection
                // on each read, and Parcelable wins if both apply; if it is neither, reading
                // arguments throws UnsupportedOperationException.
                Parcelable::class.java.isAssignableFrom(MeasurementType::class.java) ->
                    putParcelable("measurementType", measurementType as Parcelable)
                Serializable::class.java.isAssignableFrom(MeasurementType::class.java) ->
                    putSerializable("measurementType", measurementType as Serializable)
                else -> throw UnsupportedOperationException(MeasurementType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    
}
