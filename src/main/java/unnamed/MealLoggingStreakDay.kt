/*
 * Lists the popup content for each meal-logging streak day from one to eight, pairing each streak
 * count with its illustration, title and body resources.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garvavia.diga.R

/**
 * The resource annotations let lint check that icon is a drawable id and that title and
 * description are string ids. The constants run from 1 to 8 in declaration order, so ordinal + 1
 * equals streak for each of them.
 */
enum class MealLoggingStreakDay(
	val streak: Int,
	@DrawableRes val icon: Int,
	@StringRes val title: Int,
	@StringRes val description: Int
) {
	/**
	 * The arguments are named, so listing streak last, unlike in the constructor, changes nothing.
	 */
	DayOne(
		icon = R.drawable.illustration_popup_streak_1,
		title = R.string.meal_logging_streak_popup_day_1_title,
		description = R.string.meal_logging_streak_popup_day_1_body,
		streak = 1
	),
	DayTwo(
		icon = R.drawable.illustration_popup_streak_2,
		title = R.string.meal_logging_streak_popup_day_2_title,
		description = R.string.meal_logging_streak_popup_day_2_body,
		streak = 2
	),
	DayThree(
		icon = R.drawable.illustration_popup_streak_3,
		title = R.string.meal_logging_streak_popup_day_3_title,
		description = R.string.meal_logging_streak_popup_day_3_body,
		streak = 3
	),
	DayFour(
		icon = R.drawable.illustration_popup_streak_4,
		title = R.string.meal_logging_streak_popup_day_4_title,
		description = R.string.meal_logging_streak_popup_day_4_body,
		streak = 4
	),
	DayFive(
		icon = R.drawable.illustration_popup_streak_5,
		title = R.string.meal_logging_streak_popup_day_5_title,
		description = R.string.meal_logging_streak_popup_day_5_body,
		streak = 5
	),
	DaySix(
		icon = R.drawable.illustration_popup_streak_6,
		title = R.string.meal_logging_streak_popup_day_6_title,
		description = R.string.meal_logging_streak_popup_day_6_body,
		streak = 6
	),
	DaySeven(
		icon = R.drawable.illustration_popup_streak_7,
		title = R.string.meal_logging_streak_popup_day_7_title,
		description = R.string.meal_logging_streak_popup_day_7_body,
		streak = 7
	),
	/**
	 * DayEight is the last entry, so no constant here has a streak above 8.
	 */
	DayEight(
		icon = R.drawable.illustration_popup_streak_8,
		title = R.string.meal_logging_streak_popup_day_8_title,
		description = R.string.meal_logging_streak_popup_day_8_body,
		streak = 8
	)
}
