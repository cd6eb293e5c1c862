/*
 * Lists meal-log tags. Each pairs a stored tag string with a label string resource and an icon
 * drawable, all exposed through the HealthRecord properties.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garvavia.diga.R

/**
 * iconId defaults to null, but every entry below supplies an icon, so the property is never null
 * for these entries.
 */
enum class MealTag2(
    override val tag: String,
    @StringRes override val tagLabelId: Int,
    @DrawableRes override val iconId: Int? = null,
) : HealthRecord {
    Bored(
        tag = "bored",
        tagLabelId = R.string.meal_log_label_bored,
        iconId = R.drawable.ml_bored,
    ),
    Tired(
        tag = "tired",
        tagLabelId = R.string.meal_log_label_tired,
        iconId = R.drawable.ml_tired,
    ),
    Stressed(
        tag = "stressed",
        tagLabelId = R.string.meal_log_label_stressed,
        iconId = R.drawable.ml_stressed,
    ),
    Craving(
        tag = "craving",
        tagLabelId = R.string.meal_log_label_craving,
        iconId = R.drawable.ml_craving,
    ),
    Social(
        tag = "social",
        tagLabelId = R.string.meal_log_label_social,
        iconId = R.drawable.ml_social,
    ),
    Hungry(
        tag = "hungry",
        tagLabelId = R.string.meal_log_label_hungry,
        iconId = R.drawable.ml_hungry,
    ),
    /**
     * The stored tag is snake_case while the entry name is PascalCase, so entry names and tags do
     * not match for PeerPressure and RightTime.
     */
    PeerPressure(
        tag = "peer_pressure",
        tagLabelId = R.string.meal_log_label_peer_pressure,
        iconId = R.drawable.ml_peer_pressure,
    ),
    RightTime(
        tag = "right_time",
        tagLabelId = R.string.meal_log_label_right_time,
        iconId = R.drawable.ml_right_time,
    ),
    ;
}
