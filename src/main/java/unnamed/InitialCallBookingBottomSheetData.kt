/*
 * Bottom sheet data holding dialog content, with loading fixed true.
 */
package unnamed

data class InitialCallBookingBottomSheetData(
    val bottomSheetData: AlertDialogData
) : BottomSheetDataBase(isLoading = true)
