package unnamed

/**
 * The base always gets true. dismissible defaults to false but can be set per instance.
 */
data class MealInsightsNonDismissibleSheetData(
    override val isDismissible: Boolean = false
) : BottomSheetDataBase(true)
