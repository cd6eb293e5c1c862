/*
 * Immutable view state for entering a fluid amount, which defaults to 200 ml, with the selected
 * context labels and flags for saving, deleting, progress, the offline banner and two dialogs.
 */
package unnamed

import java.time.LocalDateTime

data class FluidsViewState(
    val dateTime: LocalDateTime,
    val value: Int = 200,
    val unit: String = "ml",
    val selectedContextLabels: Set<String> = setOf(),
    val isSaveEnabled: Boolean,
    val isDeleteEnabled: Boolean = true,
    val showProgress: Boolean = false,
    val isOfflineBannerShown: Boolean = false,
    val isDeleteShown: Boolean,
    val isDeleteDialogShown: Boolean = false,
    val isUnsavedChangesDialogShown: Boolean = false
)
