/*
 * A popup result, built with PopupResult(true), that carries alert dialog data.
 */
package unnamed

data class AppRatingBottomSheetData(val bottomSheetData: AlertDialogData) :
    PopupResult(true) {
    init {
        val type = BottomSheetType.InsecureDevice
    }
}
