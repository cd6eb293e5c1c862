/*
 * Holds the five navigation arguments for the goal editing screen and converts them to and from a
 * Bundle under the same keys. fromBundle requires goalId, trackingSource and both tracking counts,
 * and throws IllegalArgumentException when any of them is missing, while reCreate falls back to
 * false. Equality, hashing and toString cover all five fields.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

class EditGoalFragmentArgs(
    val goalId: Long,
    val trackingSource: String?,
    val trackingTotalActiveGoals: Int,
    val trackingTotalCompletedGoals: Int,
    val reCreate: Boolean
) : NavArgs {

    /**
     * toBundle always writes trackingSource, even when it is null, so the key exists and a round
     * trip through fromBundle passes its presence check.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putLong("goalId", this.goalId)
        bundle.putBoolean("reCreate", this.reCreate)
        bundle.putString("trackingSource", this.trackingSource)
        bundle.putInt("trackingTotalActiveGoals", this.trackingTotalActiveGoals)
        bundle.putInt("trackingTotalCompletedGoals", this.trackingTotalCompletedGoals)
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        // The same instance skips all field checks and counts as equal at once.
        if (this !== other) {
            if (!(other is EditGoalFragmentArgs)) {
                return false
            }

            if (this.goalId != (other as EditGoalFragmentArgs).goalId) {
                return false
            }

            // Uses == so two null tracking sources count as equal.
            if (!(this.trackingSource == (other as EditGoalFragmentArgs).trackingSource)) {
                return false
            }

            if (this.trackingTotalActiveGoals != (other as EditGoalFragmentArgs).trackingTotalActiveGoals) {
                return false
            }

            if (this.trackingTotalCompletedGoals != (other as EditGoalFragmentArgs).trackingTotalCompletedGoals) {
                return false
            }

            if (this.reCreate != (other as EditGoalFragmentArgs).reCreate) {
                return false
            }
        }

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with a multiplier of 31. For goalId 1, a null source, both counts 0 and
        // reCreate false, the steps give 31, 961, 29791 and 923521, then adding 1237 for false
        // returns 924758.
        val goalHash = java.lang.Long.hashCode(this.goalId) * 31
        val sourceHash = (goalHash + (this.trackingSource?.hashCode() ?: 0)) * 31
        val activeHash = (sourceHash + Integer.hashCode(this.trackingTotalActiveGoals)) * 31
        val completedHash = (activeHash + Integer.hashCode(this.trackingTotalCompletedGoals)) * 31
        return java.lang.Boolean.hashCode(this.reCreate) + completedHash
    }

    override fun toString(): String {
        return (
            StringBuilder("EditGoalFragmentArgs(goalId=").append(this.goalId).append(", trackingSource=").append(this.trackingSource)
                .append(", trackingTotalActiveGoals=").append(this.trackingTotalActiveGoals).append(", trackingTotalCompletedGoals=").append(this.trackingTotalCompletedGoals)
                .append(", reCreate=").append(this.reCreate).append(')')
        ).toString()
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditGoalFragmentArgs {
            // Sets the class loader before any read, so the bundle unparcels its contents with
            // this class's loader.
            bundle.setClassLoader(EditGoalFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("goalId")) {
                throw IllegalArgumentException("Required argument \"goalId\" is missing and does not have an android:defaultValue")
            }

            val goalId = bundle.getLong("goalId")
            // reCreate is the only optional key, and an absent key yields false.
            val reCreate = if (bundle.containsKey("reCreate")) bundle.getBoolean("reCreate") else false
            // Only the key's presence is checked, so a stored null value is accepted as a null
            // trackingSource.
            if (!bundle.containsKey("trackingSource")) {
                throw IllegalArgumentException("Required argument \"trackingSource\" is missing and does not have an android:defaultValue")
            }

            val trackingSource = bundle.getString("trackingSource")
            if (!bundle.containsKey("trackingTotalActiveGoals")) {
                throw IllegalArgumentException("Required argument \"trackingTotalActiveGoals\" is missing and does not have an android:defaultValue")
            }

            val trackingTotalActiveGoals = bundle.getInt("trackingTotalActiveGoals")
            if (!bundle.containsKey("trackingTotalCompletedGoals")) {
                throw IllegalArgumentException("Required argument \"trackingTotalCompletedGoals\" is missing and does not have an android:defaultValue")
            }

            return EditGoalFragmentArgs(goalId, trackingSource, trackingTotalActiveGoals, bundle.getInt("trackingTotalCompletedGoals"), reCreate)
        }
    }
}
