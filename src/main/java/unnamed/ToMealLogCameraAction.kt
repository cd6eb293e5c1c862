/*
 * Navigation action to the meal-log camera destination. It packs route and timestamp into a Bundle
 * each time arguments is read, and names the destination through actionId.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.diga.R
import java.io.Serializable

/**
 * Class for storing a navigation action that needs an argument.
 */
data class ToMealLogCameraAction(
  val route: MealLogEntryRoute,
  val timestamp: Long
) : NavDirections {
  /**
   * A new Bundle is built on every read, so changes a caller makes to one result do not affect the
   * next.
   */
  override val arguments: Bundle get() {
    val result = Bundle()
    // The branch depends on the declared class MealLogEntryRoute, not on the runtime value.
    // Parcelable is tried first, then Serializable; if the class is neither, reading arguments
    // throws.
    if (Parcelable::class.java.isAssignableFrom(MealLogEntryRoute::class.java)) {
      result.putParcelable("route", this.route as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MealLogEntryRoute::class.java)) {
      result.putSerializable("route", this.route as Serializable)
    } else {
      throw UnsupportedOperationException(MealLogEntryRoute::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The timestamp goes in as a Long under the key timestamp, after route.
    result.putLong("timestamp", this.timestamp)
    return result
  }

  /**
   * The navigation action resource id that these directions trigger.
   */
  override val actionId: Int get() = R.id.to_mealLogCameraFragment

  /**
   * The output names ToMealLogCameraFragment rather than this class.
   */
  override fun toString(): String = "ToMealLogCameraFragment(route=$route, timestamp=$timestamp)"
}
