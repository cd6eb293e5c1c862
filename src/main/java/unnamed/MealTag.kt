/*
 * Meal tags, each pairing a stored string key with a string resource for its label; none of them
 * carries an icon.
 */
package unnamed

import com.garvavia.diga.R

enum class MealTag(override val tag: String, override val tagLabelId: Int)
    : FluidTypeLabel
{
    BeforeMeal("before_meal", R.string.before_meal),
    AfterMeal("after_meal", R.string.after_meal),
    Fasting("fasting", R.string.fasting),
    AfterSport("after_sport", R.string.sport_button_text);

    override val iconId: Int? = null
}
