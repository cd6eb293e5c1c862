/*
 * Bottom sheet data holding one in-app message, passing true to its base.
 */
package unnamed

data class InAppMessageBottomSheetData(val inAppMessage: InAppMessage) :
    BottomSheetDataBase(true)
