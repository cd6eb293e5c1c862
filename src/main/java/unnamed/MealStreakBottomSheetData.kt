package unnamed

/**
 * Meal streak sheet data, always laid out with a spacer.
 */
data class MealStreakBottomSheetData(
    private val mealStreak: MealStreakData,
) : BottomSheetDataBase(
    showSpacer = true,
)
