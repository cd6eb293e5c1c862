/*
 * Builds the navigation action to the create-goal destination, carrying a habit id and a
 * measurement type. Each read of arguments makes a new Bundle that holds a fixed goalId of 5, the
 * habitId, and measurementType stored as Parcelable or Serializable, whichever MeasurementType
 * implements. If it implements neither, the read throws. hashCode and toString also use the fixed
 * goalId.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garvavia.diga.R
import com.garvavia.goals.model.MeasurementType
import java.io.Serializable

data class ActionHabitsToCreateGoalFragment(
    val habitId: Int,
    val measurementType: MeasurementType
) : NavDirections {
    override val actionId = R.id.action_habits_to_createGoalFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("goalId", 5)
            result.putInt("habitId", habitId)
            if (Parcelable::class.java.isAssignableFrom(MeasurementType::class.java)) {
                result.putParcelable("measurementType", measurementType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MeasurementType::class.java)) {
                result.putSerializable("measurementType", measurementType as Serializable)
            } else {
                throw UnsupportedOperationException(
                    MeasurementType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun hashCode(): Int {
        // Worked example for habitId 1: 5 * 31 = 155, then (1 + 155) * 31 = 4836, and the result
        // is 4836 plus measurementType's hash.
        var result = 5.hashCode() * 31
        result = (habitId.hashCode() + result) * 31
        return measurementType.hashCode() + result
    }

    override fun toString(): String =
        "ActionHabitsToCreateGoalFragment(goalId=5, habitId=$habitId, measurementType=$measurementType)"
}
