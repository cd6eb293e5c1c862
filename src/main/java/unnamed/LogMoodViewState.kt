/*
 * Immutable snapshot of the mood-logging screen: the date-time, an optional mood level, the
 * selected tags, and flags for which buttons, banners and dialogs are shown.
 */
package unnamed

import java.time.LocalDateTime

data class LogMoodViewState(
    val dateTime: LocalDateTime,
    val selectedMoodRating: MoodLevel?,
    val selectedTags: List<MoodTag>,
    val isSaveEnabled: Boolean,
    val isDeleteEnabled: Boolean,
    val showProgress: Boolean,
    val isOfflineBannerShown: Boolean,
    val isDeleteShown: Boolean,
    val isDeleteDialogShown: Boolean,
    val isUnsavedChangesDialogShown: Boolean
)
