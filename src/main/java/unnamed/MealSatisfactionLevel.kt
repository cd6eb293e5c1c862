/*
 * Lists the four meal-satisfaction answers. Each one supplies the tag, label string and optional
 * icon that HealthRecord requires.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garvavia.diga.R

/**
 * What was their satisfaction with what they ate?
 */
enum class MealSatisfactionLevel(
  override val tag: String,
  @StringRes override val tagLabelId: Int,
  @DrawableRes override val iconId: Int?,
) : HealthRecord {
  Satisfied(
    "satisfied",
    R.string.meal_log_label_satisfied,
    R.drawable.ml_satisfied,
  ),
  Unsatisfied(
    "unsatisfied",
    R.string.meal_log_label_unsatisfied,
    R.drawable.ml_unsatisfied,
  ),
  /**
   * The tag separates words with underscores.
   */
  UncomfortablyFull(
    "uncomfortably_full",
    R.string.meal_log_label_uncomfortably_full,
    R.drawable.ml_uncomfortably_full,
  ),
  Guilty(
    "guilty",
    R.string.meal_log_label_guilty,
    R.drawable.ml_guilty,
  ),
}
