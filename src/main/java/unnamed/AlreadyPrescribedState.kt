/*
 * Bottom sheet state holding the alert data for an already-prescribed case.
 */
package unnamed

data class AlreadyPrescribedState(val bottomSheetData: AlertDialogData) : BottomSheetDataBase(true) {
    override fun toString(): String = "AlreadyPrescribed(bottomSheetData=$bottomSheetData)"
}
