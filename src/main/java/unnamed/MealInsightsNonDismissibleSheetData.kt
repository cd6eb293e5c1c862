package unnamed

/**
 * The base always gets true. dismissible defaults to false but can be set per instance.
 */
data class MealInsightsBottomSheetData(
    override val dismissible: Boolean = false
) : BottomSheetDataBase(true)
