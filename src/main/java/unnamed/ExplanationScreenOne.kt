/*
 * Holds default illustration, title and body resource ids for the first meal-log explanation
 * screen.
 */
package unnamed

import com.garvavia.diga.R

data class ExplanationScreenOne(
	val icon: Int = R.drawable.illustration_meallogging_intro_1,
	val title: Int = R.string.meal_log_explanation_screen_1_title,
	val body: Int = R.string.meal_log_explanation_screen_1_body_md
) : ExplanationScreen
