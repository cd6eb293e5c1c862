/*
 * Immutable UI state for a steps-logging screen: the entered step text and time, dialog flags,
 * save and delete enablement, and third-party source details.
 */
package unnamed

import java.time.LocalDateTime

data class LogStepsViewState(
    val steps: String,
    val dateTime: LocalDateTime,
    val isInputEnabled: Boolean,
    val isUnsavedChangesDialogShown: Boolean = false,
    val isDeleteDialogShown: Boolean = false,
    val showProgress: Boolean = false,
    val isSaveEnabled: Boolean = false,
    val isThirdParty: Boolean,
    val thirdPartySource: String,
    val isDeleteShown: Boolean,
    val isDeleteEnabled: Boolean,
    val isOfflineBannerShown: Boolean = false
)
