/*
 * Snapshot of the bowel-movement log screen: the chosen date/time, the index selected in values,
 * and flags for buttons, progress, banner and dialogs.
 */
package unnamed

import java.time.LocalDateTime

data class LogBowelMovementViewState(
    val dateTime: LocalDateTime,
    val selectedValueIndex: Int,
    val values: List<String>,
    val isSaveEnabled: Boolean,
    val isDeleteEnabled: Boolean,
    val isInputEnabled: Boolean,
    val showProgress: Boolean,
    val isOfflineBannerShown: Boolean,
    val isDeleteShown: Boolean,
    val isDeleteDialogShown: Boolean,
    val isUnsavedChangesDialogShown: Boolean,
)
