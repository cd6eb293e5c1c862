/*
 * Navigation action to the meal plan week destination. Each read of arguments builds a fresh
 * Bundle holding mealPlanId as a long and title as a string.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garvavia.diga.R

data class ToMealPlanWeekFragment(
    val mealPlanId: Long,
    val title: String
) : NavDirections {
    override val actionId: Int = R.id.to_mealPlanWeekFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putLong("mealPlanId", this.mealPlanId)
            result.putString("title", this.title)
            return result
        }
}
