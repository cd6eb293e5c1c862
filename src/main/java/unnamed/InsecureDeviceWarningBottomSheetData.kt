/*
 * Singleton bottom-sheet data for PopupType.InsecureDevice with canDisableListed false.
 */
package unnamed

data object InsecureDeviceWarningBottomSheetData : BottomSheetDataBase(
  popupType = PopupType.InsecureDevice,
  canDisableListed = false
)
