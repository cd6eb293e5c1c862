package unnamed

import java.time.LocalDateTime

/**
 * View state data class for the Medication Log Screen
 */
data class LogMedicationViewState(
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
    val title: Int,
    val selectDosageTitle: Int,
)
