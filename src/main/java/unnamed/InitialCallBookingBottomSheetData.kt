package unnamed

/**
 * Always starts loading, because the base class gets isLoading = true.
 */
data class InitialCallBookingBottomSheetData(
    val bottomSheetData: AppRatingDialogConfig
) : BottomSheetDataBase(isLoading = true)
