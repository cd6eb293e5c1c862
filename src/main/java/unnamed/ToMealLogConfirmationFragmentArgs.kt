/*
 * Navigation directions to the meal log confirmation destination, carrying a route, type,
 * timestamp, optional file path, meal log and analysis description, and several flags. The
 * arguments getter packs every field into a Bundle under fixed keys and chooses Parcelable or
 * Serializable for object-typed fields at run time. equals, hashCode and toString each cover all
 * nine properties, including the fixed nonFoodImage.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.common.meal.model.UpdateMealLog
import com.garvavia.diga.R
import com.garvavia.mealLog.MealLogType
import java.io.Serializable

public class ToMealLogConfirmationFragmentArgs(
    public val route: MealLogEntryRoute,
    public val type: MealLogType,
    public val timestamp: Long,
    public val filePath: String?,
    public val mealLog: UpdateMealLog?,
    public val focusOnDescription: Boolean,
    public val analysisDescription: String?,
    public val skipAnalysis: Boolean,
) : NavDirections {
  /**
   * Not a constructor parameter, so it is always false, yet it is still written to the bundle and
   * compared in equals.
   */
  public val nonFoodImage: Boolean = false

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override val arguments: Bundle get() {
    val result = Bundle()
    // The check runs on the declared class, not the instance; if MealLogEntryRoute is neither
    // Parcelable nor Serializable, reading arguments throws.
    if (Parcelable::class.java.isAssignableFrom(MealLogEntryRoute::class.java)) {
      result.putParcelable("route", this.route as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MealLogEntryRoute::class.java)) {
      result.putSerializable("route", this.route as Serializable)
    } else {
      throw UnsupportedOperationException(MealLogEntryRoute::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The same rule as for route: a type that is neither Parcelable nor Serializable makes the
    // getter throw.
    if (Parcelable::class.java.isAssignableFrom(MealLogType::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MealLogType::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(MealLogType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Null file paths and descriptions are stored as null values under their keys.
    result.putString("filePath", this.filePath)
    result.putLong("timestamp", this.timestamp)
    // Unlike route and type, there is no throwing branch here: if UpdateMealLog is neither
    // Parcelable nor Serializable, the mealLog key is left out.
    if (Parcelable::class.java.isAssignableFrom(UpdateMealLog::class.java)) {
      // The nullable cast lets a null meal log be stored as null.
      result.putParcelable("mealLog", this.mealLog as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(UpdateMealLog::class.java)) {
      result.putSerializable("mealLog", this.mealLog as Serializable?)
    }
    result.putBoolean("focusOnDescription", this.focusOnDescription)
    result.putString("analysisDescription", this.analysisDescription)
    result.putBoolean("skipAnalysis", this.skipAnalysis)
    result.putBoolean("nonFoodImage", this.nonFoodImage)
    return result
  }

  /**
   * Names the navigation action that these arguments go with.
   */
  public override val actionId: Int get() = R.id.to_mealLogConfirmationFragment

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ToMealLogConfirmationFragmentArgs) return false
    if (this.route != other.route) return false
    if (this.type != other.type) return false
    if (this.timestamp != other.timestamp) return false
    if (this.filePath != other.filePath) return false
    if (this.mealLog != other.mealLog) return false
    if (this.focusOnDescription != other.focusOnDescription) return false
    if (this.analysisDescription != other.analysisDescription) return false
    if (this.skipAnalysis != other.skipAnalysis) return false
    if (this.nonFoodImage != other.nonFoodImage) return false
    return true
  }

  public override fun hashCode(): Int {
    // Each step multiplies by 31 and adds the next field's hash; for the nullable fields, Kotlin's
    // hashCode gives 0 when the value is null.
    var result = route.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + timestamp.hashCode()
    result = 31 * result + filePath.hashCode()
    result = 31 * result + mealLog.hashCode()
    result = 31 * result + focusOnDescription.hashCode()
    result = 31 * result + analysisDescription.hashCode()
    result = 31 * result + skipAnalysis.hashCode()
    result = 31 * result + nonFoodImage.hashCode()
    return result
  }

  /**
   * The text names the destination without the Args suffix.
   */
  public override fun toString(): String =
      "ToMealLogConfirmationFragment(route=$route" +
      ", type=$type" +
      ", timestamp=$timestamp" +
      ", filePath=$filePath" +
      ", mealLog=$mealLog" +
      ", " + "focusOnDescription=$focusOnDescription" +
      ", analysisDescription=$analysisDescription" +
      ", skipAnalysis=$skipAnalysis" +
      ", " + "nonFoodImage=$nonFoodImage)"
}
