/*
 * Bottom sheet payload that wraps meal streak data and is always dismissible.
 */
package unnamed

data class MealStreakBottomSheetData(
    val mealStreak: MealStreakData,
) : BottomSheetDataBase(
    isDismissible = true,
)
