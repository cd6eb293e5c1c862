/*
 * Navigation action to the goals screen that carries a habit's id, title and active-goals flag,
 * packing them into a new Bundle under fixed keys every time arguments is read.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garvavia.diga.R

public data class ActionHabitsToGoalsFragment(
    public val habitId: Long,
    public val habitTitle: String,
    public val showActiveGoals: Boolean
) : NavDirections
 {
  override val actionId: Int
    get() = R.id.action_habits_to_GoalsFragment

  override val arguments: Bundle
    get() {
        val result = Bundle()
        result.putLong("habitId", this.habitId)
        result.putString("habitTitle", this.habitTitle)
        result.putBoolean("showActiveGoals", this.showActiveGoals)
        return result
    }
}
