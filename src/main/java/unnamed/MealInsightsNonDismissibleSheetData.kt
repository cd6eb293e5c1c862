package unnamed

/**
 * The base is handed true, but isDismissible overrides it: false unless set per instance.
 */
data class MealInsightsNonDismissibleSheetData(
    override val isDismissible: Boolean = false
) : BottomSheetDataBase(true)
