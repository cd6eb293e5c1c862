/*
 * Snapshot of everything the symptoms screen shows: the symptoms list, button and dialog flags,
 * the offline banner, progress, and a zoned timestamp.
 */
package unnamed

import java.time.ZonedDateTime

data class SymptomsViewState(
    val noSymptomsEnabled: Boolean,
    val symptoms: List<Sink>,
    val actionButtonEnabled: Boolean,
    val showDeleteButton: Boolean,
    val deleteButtonEnabled: Boolean,
    val showDeleteConfirmationDialog: Boolean,
    val showUnsavedChangesDialog: Boolean,
    val showOfflineBanner: Boolean,
    val dateTime: ZonedDateTime,
    val showProgress: Boolean,
)
