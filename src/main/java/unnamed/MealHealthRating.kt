/*
 * Three meal health ratings. Each one has a stored tag, a label string resource and an icon
 * drawable, and all three are exposed through HealthRecord.
 */
package unnamed

import com.garvavia.diga.R

enum class MealHealthRating(
        override val tag: String,
        override val tagLabelId: Int,
        iconRes: Int,
) : HealthRecord {
    NotVery(
            tag = "not_very",
            tagLabelId = R.string.meal_log_label_not_very,
            iconRes = R.drawable.ml_not_very_healthy,
    ),
    Somewhat(
            tag = "somewhat",
            tagLabelId = R.string.meal_log_label_somewhat,
            iconRes = R.drawable.ml_somewhat_healthy,
    ),
    Mostly(
            tag = "mostly",
            tagLabelId = R.string.meal_log_label_mostly,
            iconRes = R.drawable.ml_mostly_healthy,
    ),
    ;

    /**
     * Declared nullable, even though each of the three constants supplies an icon.
     */
    override val iconId: Int? = iconRes
}
