/*
 * Defines the three meal-portion labels a meal log can carry. Each label pairs a stored tag string
 * with a drawable icon and a string resource for its visible text, and exposes them through
 * HealthRecord.
 */
package unnamed

import androidx.annotation.StringRes
import com.garvavia.diga.R

enum class MealLogLabel(
    override val tag: String,
    override val iconId: Int? = null,
    @StringRes override val tagLabelId: Int
) : HealthRecord{
    NotEnough(tag = "not_enough", iconId = R.drawable.ml_not_enough, tagLabelId = R.string.meal_log_label_not_enough),
    JustRight(tag = "just_right", iconId = R.drawable.ml_just_right, tagLabelId = R.string.meal_log_label_just_right),
    TooMuch(tag = "too_much", iconId = R.drawable.ml_too_much, tagLabelId = R.string.meal_log_label_too_much);
}
