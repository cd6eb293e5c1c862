/*
 * One-off progress screen events: opening a tip bottom sheet or scrolling to the journey.
 */
package com.garvavia.ui.progress

import unnamed.AlertDialogData

sealed interface ProgressEvent {
    data class OpenTipBottomSheet(val bottomSheetData: AlertDialogData) : ProgressEvent
    data object ScrollToJourney : ProgressEvent
}
