/*
 * Holds immutable screen state for one waist entry: its date, raw text value, unit and optional
 * error, button enablement, and progress, banner and dialog visibility.
 */
package unnamed

import java.time.LocalDateTime

data class WaistCircumferenceViewState(
    val dateTime: LocalDateTime,
    val value: String = "",
    val unit: String,
    val valueError: String? = null,
    val isSaveEnabled: Boolean,
    val isDeleteEnabled: Boolean,
    val showProgress: Boolean = false,
    val isOfflineBannerShown: Boolean = false,
    val isDeleteShown: Boolean = false,
    val isDeleteDialogShown: Boolean = false,
    val isUnsavedChangesDialogShown: Boolean = false
)
