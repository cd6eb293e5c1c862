/*
 * Four meal slots, each pairing a lowercase tag with a label string and an icon drawable, exposed
 * through the HealthRecord properties. The interface types the icon as nullable, but every slot
 * here supplies one.
 */
package unnamed

import com.garvavia.diga.R

enum class MealTimeSlot(
    private val tagName: String,
    private val labelRes: Int,
    private val iconRes: Int,
) : HealthRecord {
    Breakfast("breakfast", R.string.meal_log_label_breakfast, R.drawable.ic_clock),
    Lunch("lunch", R.string.meal_log_label_lunch, R.drawable.ic_sun),
    Dinner("dinner", R.string.meal_log_label_dinner, R.drawable.ic_moon_and_stars),
    Snack("snack", R.string.meal_log_label_snack, R.drawable.ic_apple_bite);

    override val iconId: Int? get() = iconRes
    override val tag: String get() = tagName
    override val tagLabelId: Int get() = labelRes
}
